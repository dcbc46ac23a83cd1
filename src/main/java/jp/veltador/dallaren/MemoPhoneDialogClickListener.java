/*
 * Dialog button handler for MemoPhoneActivity that always dismisses the dialog; mode 1 also
 * finishes the activity, while mode 0 and any other mode only dismiss. MemoPhoneActivityCallback's
 * save dialog uses mode 0.
 */
package jp.veltador.dallaren;

import android.content.DialogInterface;

public final class MemoPhoneDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final MemoPhoneActivity activity;

    public MemoPhoneDialogClickListener(MemoPhoneActivity activity, int position) {
        mode = position;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        switch (mode) {
            case 0 -> dialog.dismiss();
            case 1 -> {
                dialog.dismiss();
                this.activity.finish();
            }
            default -> dialog.dismiss();
        }
    }
}
