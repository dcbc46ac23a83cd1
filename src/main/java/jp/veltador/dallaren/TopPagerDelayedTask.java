/*
 * Runnable for TopPagerActivity: mode 0 hides the progress view, and any other mode refreshes the
 * action bar if actionBarHelper exists.
 */
package jp.veltador.dallaren;

import android.view.View;

import app.ui.ActionBarHelper;

public final class TopPagerDelayedTask implements Runnable {

    public final int mode;
    public final TopPagerActivity activity;

    public TopPagerDelayedTask(TopPagerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (mode == 0) {
            activity.progressView.setVisibility(View.GONE);
        } else {
            TopPagerActivity activity;
            activity = this.activity;
            ActionBarHelper actionBarHelper = activity.actionBarHelper;
            // actionBarHelper can still be null when this runs; the refresh is then skipped
            // instead of throwing.
            if (actionBarHelper != null) {
                actionBarHelper.update();
            }
        }
    }
}
