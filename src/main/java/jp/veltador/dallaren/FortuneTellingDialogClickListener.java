/*
 * Dialog button listener for the fortune-telling history screen. Type 0 reloads the history and
 * then closes the dialog, and any other type only closes the dialog.
 */
package jp.veltador.dallaren;

import android.content.DialogInterface;

public final class FortuneTellingDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final FortuneTellingHistoryProcessActivity activity;

    public FortuneTellingDialogClickListener(FortuneTellingHistoryProcessActivity fortuneTellingHistoryProcessActivity, int i) {
        this.type = i;
        this.activity = fortuneTellingHistoryProcessActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                int unused = FortuneTellingHistoryProcessActivity.DEFAULT_STATE;
                // loadHistory is called before dismiss, so the reload begins while the dialog is
                // still on screen.
                this.activity.loadHistory();
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
