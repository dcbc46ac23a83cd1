/*
 * Deferred UI steps for the fortune-telling history screen, one step per type. They refresh the
 * action bar helper, stop the pull-to-refresh spinner, swap the first-bonus guide for the chat
 * guide, hide the overlay, or show the logged-in user's points.
 */
package jp.veltador.dallaren;

import android.os.Handler;
import android.view.View;

import app.ui.ActionBarHelper;

public final class HistoryRefreshRunnable implements Runnable {
    public final int type;
    public final FortuneTellingHistoryProcessActivity activity;

    public HistoryRefreshRunnable(FortuneTellingHistoryProcessActivity fortuneTellingHistoryProcessActivity, int i) {
        this.type = i;
        this.activity = fortuneTellingHistoryProcessActivity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ActionBarHelper actionBarHelper = this.activity.helper;
                // The helper update is skipped while helper is null.
                if (actionBarHelper != null) {
                    actionBarHelper.update();
                    return;
                }
                return;
            case 1:
                this.activity.swipeRefreshLayout.setRefreshing(false);
                return;
            case 2:
                this.activity.firstBonusGuideView.setVisibility(View.GONE);
                this.activity.chatGuideView.setVisibility(View.VISIBLE);
                // The next tutorial step is posted to run 5000 ms later on the looper of the
                // thread running this runnable.
                new Handler().postDelayed(new NewUserTutorialRunnable(this, 6), 5000L);
                return;
            case 3:
                this.activity.overlayLayout.setVisibility(View.GONE);
                this.activity.helper.update();
                return;
            case 4:
                // The points text is written only while the screen is neither finishing nor
                // destroyed. For example, a balance of 120 shows as "120pt".
                if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
                    this.activity.pointTextView.setText(IxrerexApp.getLoggedInUser().getPoints() + "pt");
                    return;
                }
                return;
            default:
                // Any type above 4 does the same as type 3: it hides the overlay and updates the
                // helper.
                this.activity.overlayLayout.setVisibility(View.GONE);
                this.activity.helper.update();
                return;
        }
    }
}
