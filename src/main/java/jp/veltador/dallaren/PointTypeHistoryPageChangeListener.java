/*
 * Page listener for the point history pager. When a page change settles, it passes the current
 * tab's title to e_2.z. Selecting the bonus history tab while the app's show-IC-info flag is set
 * clears the flag, sends a request and refreshes the tab strip.
 */
package jp.veltador.dallaren;

import androidx.viewpager.widget.ViewPager;

import app.api.AsyncLoader;
import app.api.CompletionCallback;
import app.util.RequestFactory;
import com.bumptech.glide.e_2;

public final class PointTypeHistoryPageChangeListener implements ViewPager.OnPageChangeListener {

    public final PointTypeHistoryActivity activity;

    public PointTypeHistoryPageChangeListener(PointTypeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // State 2 is ViewPager.SCROLL_STATE_SETTLING, so this runs as a change settles and not
        // while dragging or idle.
        if (state == 2) {
            e_2.z(this.activity.historyAdapter.getTabTitle(this.activity.historyPager.getCurrentItem()));
        }
    }

    @Override
    public final void onPageSelected(int position) {
        if (position == HistoryTab.BonusHistory.getPosition() && IxrerexApp.instance.appModule.isShowIcInfoOnline()) {
            // Clearing the flag before the request stops later selections of the tab from
            // repeating it until the flag is set again.
            IxrerexApp.instance.appModule.setShowIcInfoOnline(false);
            MultiCallbackHandler callback = new MultiCallbackHandler(this, 23);
            // The request is built from RequestFactory(20), and its result goes to
            // MultiCallbackHandler kind 23.
            new AsyncLoader(new RequestFactory(20), (CompletionCallback) callback, this.activity, false).execute(new Void[0]);
            this.activity.tabStrip.refresh();
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
