/*
 * Dialog button handler for the karte screen. Type 0 closes the dialog and then finishes the
 * activity; any other type only closes the dialog. In both cases the dismiss runs first, so the
 * dialog is gone before the activity finishes.
 */
package jp.veltador.dallaren;

import android.content.DialogInterface;

public final class KarteDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final KarteActivity activity;

    public KarteDialogClickListener(KarteActivity karteActivity, int type) {
        this.type = type;
        this.activity = karteActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                dialogInterface.dismiss();
                this.activity.finish();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
