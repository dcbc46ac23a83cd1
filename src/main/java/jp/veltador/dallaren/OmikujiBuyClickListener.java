/*
 * Click handler for the omikuji result screen. Mode 0 asks the user to confirm buying another
 * draw. If the logged-in user's balance is below 300 points, the dialog's OK goes to
 * OmikujiHistoryClickListener mode 0; otherwise a dialog showing the balance sends YES to mode 1.
 * Any other mode acts as a back press.
 */
package jp.veltador.dallaren;

import android.app.AlertDialog;
import android.view.View;

public final class OmikujiBuyClickListener implements android.view.View.OnClickListener {

    public final int mode;
    public final jp.veltador.dallaren.OmikujiHistoryNewResultActivity activity;

    public OmikujiBuyClickListener(OmikujiHistoryNewResultActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        OmikujiHistoryNewResultActivity activity;
        if (mode == 0) {
            com.bumptech.glide.e_2.x("OmikujiBuy");
            activity = this.activity;
            int RESULT_NONE = OmikujiHistoryNewResultActivity.DEFAULT_INDEX;
            activity.getClass();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            // With the threshold at 300, a balance of 299 gets the first dialog and 300 gets the
            // second. getLoggedInUser must return a user here, since its balance is read directly.
            if (jp.veltador.dallaren.IxrerexApp.getLoggedInUser().getPointBalance() < 300) {
                builder.setTitle(activity.getString(R.string.omikuji))
                        .setMessage(activity.getString(R.string.omikuji_points_required))
                        .setPositiveButton(activity.getString(R.string.OK), new jp.veltador.dallaren.OmikujiHistoryClickListener(activity, 0))
                        .setNegativeButton(activity.getString(R.string.NO), null).show();
                return;
            } else {
                // The confirmation string is a format pattern that receives the balance as a Long;
                // for example, a balance of 1200 fills in 1200.
                String omikujiMessage = String.format(
                        activity.getString(R.string.omikuji_draw_confirmation),
                        Long.valueOf(jp.veltador.dallaren.IxrerexApp.getLoggedInUser().getPointBalance())
                );
                builder.setTitle(activity.getString(R.string.omikuji))
                        .setMessage(omikujiMessage)
                        .setPositiveButton(activity.getString(R.string.YES), new jp.veltador.dallaren.OmikujiHistoryClickListener(activity, 1))
                        .setNegativeButton(activity.getString(R.string.NO), null).show();
                return;
            }
        }
        // Reached only when mode is not 0, since both mode-0 branches return.
        activity = this.activity;
        activity.onBackPressed();
    }
}
