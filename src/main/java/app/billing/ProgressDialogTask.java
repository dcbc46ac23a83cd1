/*
 * Manages the manager's loginCallback object: code 0 calls dismiss on it and clears the field,
 * while any other code calls postBillingStart if one already exists, replaces it with a new one
 * built from the manager's activity, and shows it as non-cancelable unless the activity is
 * finishing.
 */
package app.billing;

public final class ProgressDialogTask implements Runnable {
    public final InAppPurchaseManager dialogHolder; public final int action;

    public ProgressDialogTask(InAppPurchaseManager manager, int actionCode) {
        this.action = actionCode;
        this.dialogHolder = manager;
    }

    @Override
    public final void run() {
        final InAppPurchaseManager holder = this.dialogHolder;
        switch (this.action) {
            case 0:
                if (holder.loginCallback!= null) {
                    holder.loginCallback.dismiss();
                    holder.loginCallback = null;
                    break;
                }
                break;
            default:
                if (holder.loginCallback != null) {
                    InAppPurchaseManager.postBillingStart(holder);
                }
                // The field is replaced even when the activity is finishing, so a later code 0 run
                // still finds and dismisses it.
                holder.loginCallback = new com.facebook.login.h_2(holder.activity);
                if (!holder.activity.isFinishing()) {
                    holder.loginCallback.show();
                    holder.loginCallback.setCancelable(false);
                    break;
                }
                break;
        }
    }
}
