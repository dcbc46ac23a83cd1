/*
 * Modes read from StartPhoneDialogFragment.mode to steer FortuneTellerDialogClickListener's
 * dismissal and callback.
 */
package app.dialog;

public enum CacheKey {
    NORMAL,
    FREE_VOUCHER
}
