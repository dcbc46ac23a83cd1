/*
 * Dialog button listener for the karte sub-hierarchy screen. Type 0 closes the dialog and then the
 * screen, and any other type closes only the dialog.
 */
package jp.veltador.dallaren;

import android.content.DialogInterface;

public final class KarteDialogClickListener2 implements DialogInterface.OnClickListener {
    public final int type;
    public final KarteSubHierarchyActivity activity;

    public KarteDialogClickListener2(KarteSubHierarchyActivity karteSubHierarchyActivity, int i) {
        this.type = i;
        this.activity = karteSubHierarchyActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                // The dialog is dismissed before finish, so it is not left attached to a screen
                // that is closing.
                dialogInterface.dismiss();
                this.activity.finish();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
