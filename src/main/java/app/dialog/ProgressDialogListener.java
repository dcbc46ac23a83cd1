/*
 * Callback for AlertDialogFragment's style-1 progress dialog, called from onCancel when it is
 * cancelled.
 */
package app.dialog;

public interface ProgressDialogListener {
    void onProgressCancelled();
}
