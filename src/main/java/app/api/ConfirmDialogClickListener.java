/*
 * Handles the two buttons of the dialog PhoneRequestCallback shows when the server reports no auto
 * payment. Mode 0 starts a normal phone call through the mediator and then closes the dialog; any
 * other mode only closes it.
 */
package app.api;

import android.content.DialogInterface;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final PhoneRequestCallback parent;

    public ConfirmDialogClickListener(PhoneRequestCallback parent, int mode) {
        this.mode = mode;
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                TellerActions m = parent.mediator;
                m.startPhoneCall();
                dialog.dismiss();
                return;
            }
            default:
                dialog.dismiss();
                return;
        }
    }
}
