/*
 * Click handler tied to the activity of a FortuneTellerLoadCallback. Mode 0 asks for confirmation
 * before applying to this teller, and the positive button gets a DialogClickListener in mode 2.
 * Any other mode forwards the click to the activity's tellerButton.
 */
package jp.veltador.dallaren;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

public final class ApplyDialogClickListener implements android.view.View.OnClickListener {

    public final int mode;
    public final FortuneTellerLoadCallback dialogHost;

    public ApplyDialogClickListener(FortuneTellerLoadCallback dialogHost, int mode) {
        this.mode = mode;
        this.dialogHost = dialogHost;
    }

    @Override
    public void onClick(View view) {
        FortuneTellerLoadCallback dialogHost;
        if (mode == 0) {
            dialogHost = this.dialogHost;

            int TELLER_APPLY_CONFIRM = FortuneTellingHistoryDetailActivity.DEFAULT_VALUE;
            Activity activity = dialogHost.activity;

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("この鑑定師に鑑定申請しますか？");
            builder.setPositiveButton(R.string.apply_button_text, new jp.veltador.dallaren.DialogClickListener(activity, 2));
            builder.setNegativeButton("キャンセル", null);

            // The dialog is shown only while the activity is not finishing, so no dialog opens
            // over a screen that is closing.
            if (!activity.isFinishing()) {
                builder.show();
            }
        } else {
            dialogHost = this.dialogHost;
            // performClick runs whatever listener the button carries, so both click paths lead to
            // the same handler.
            dialogHost.activity.tellerButton.performClick();
        }
    }
}
