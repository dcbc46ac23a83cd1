/*
 * Handles taps that close a guide overlay on one of two screens, with the integer mode fixed at
 * construction choosing the behaviour. Modes 0 and 1 expect a FortuneTellerDetailActivity and any
 * other mode a FortuneTellingHistoryProcessActivity; a mismatched activity fails with
 * ClassCastException at the cast.
 */
package jp.veltador.dallaren;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

public final class DallaRenClickListener implements View.OnClickListener {
    /**
     * When false, a click only hides views (and in mode 1 opens the karte screen), without
     * re-showing bonus UI or rescheduling anything.
     */
    public final boolean refreshOnClick;
    public final int mode;
    public final DallaRenBaseActivity activity;

    public DallaRenClickListener(DallaRenBaseActivity activity, boolean refreshOnClick, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.refreshOnClick = refreshOnClick;
    }

    @Override
    public final void onClick(View v) {
        if (this.mode == 0) {
            FortuneTellerDetailActivity activityInner = (FortuneTellerDetailActivity) this.activity;
            activityInner.relativeLayout.setVisibility(8);
            // 8 is View.GONE. The bonus banner and timer come back only when refresh is requested
            // and the screen neither has a recommendation nor was launched with the diagnosis
            // extra; both calls use the same lastSeenTime.
            if (this.refreshOnClick && !(activityInner.hasUralaRecommend() || activityInner.getIntent().hasExtra("EXTRA_LAUNCH_FROM_DIAGNOSIS"))) {
                activityInner.showFirstBonusBanner(activityInner.lastSeenTime);
                activityInner.showFirstBonusTimer(activityInner.lastSeenTime);
            }
        } else if (this.mode == 1) {
            FortuneTellerDetailActivity activityInner = (FortuneTellerDetailActivity) this.activity;
            // Same as mode 0, but first opens KarteActivity with the flag telling it not to close
            // itself after saving.
            Intent intent = new Intent(activityInner, KarteActivity.class);
            intent.putExtra("should_close_screen_on_saved", false);
            activityInner.startActivity(intent);
            activityInner.relativeLayout.setVisibility(8);
            if (this.refreshOnClick && !(activityInner.hasUralaRecommend() || activityInner.getIntent().hasExtra("EXTRA_LAUNCH_FROM_DIAGNOSIS"))) {
                activityInner.showFirstBonusBanner(activityInner.lastSeenTime);
                activityInner.showFirstBonusTimer(activityInner.lastSeenTime);
            }
        } else {
            FortuneTellingHistoryProcessActivity activityInner = (FortuneTellingHistoryProcessActivity) this.activity;
            if (this.refreshOnClick) {
                // Acts only while a history refresh is pending: that runnable is cancelled, the
                // bonus guide is hidden and the chat guide shown (0 is View.VISIBLE), then a
                // HistoryRefreshRunnable with code 5 runs after 5000 ms on a Handler bound to the
                // calling thread's looper.
                if (activityInner.handler != null && activityInner.historyRunnable != null) {
                    activityInner.handler.removeCallbacks(activityInner.historyRunnable);
                    activityInner.firstBonusGuideView.setVisibility(8);
                    activityInner.chatGuideView.setVisibility(0);
                    new Handler().postDelayed(new HistoryRefreshRunnable(activityInner, 5), 5000L);
                }
            }
        }
    }
}
