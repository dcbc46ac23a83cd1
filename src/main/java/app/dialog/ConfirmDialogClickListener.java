/*
 * Handles PushNotificationDialog's two buttons: kind 0 calls the confirm listener and any other
 * kind the close listener, each only if non-null. Both paths dismiss after the callback, so the
 * callback runs while the dialog is still showing.
 */
package app.dialog;

import android.view.View;

public final class ConfirmDialogClickListener implements View.OnClickListener
{
    public final int kind;
    public final PushNotificationDialog owner;
    
    public ConfirmDialogClickListener(final PushNotificationDialog owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final View view) {
        final PushNotificationDialog pushNotificationDialog = this.owner;
        switch (this.kind) {
            case 0: {
                final View.OnClickListener onClickListener = pushNotificationDialog.confirmListener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                // Dismissal happens even with a null listener, which matters because the dialog
                // itself is non-cancelable.
                pushNotificationDialog.dismiss();
                return;
            }
            default: {
                final View.OnClickListener onClickListener2 = pushNotificationDialog.closeListener;
                if (onClickListener2 != null) {
                    onClickListener2.onClick(view);
                }
                pushNotificationDialog.dismiss();
                return;
            }
        }
    }
}
