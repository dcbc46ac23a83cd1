/*
 * Reacts to page changes on a ViewPager that belongs to PointTypeSelectActivity. When the bonus
 * history tab is selected while the app module's online-info flag is set, it clears the flag,
 * sends one MultiRequest and refreshes the activity's tab strip. When a scroll starts settling, it
 * passes the current tab's title to e_2.z. Dragging, idle and page-scroll events do nothing.
 */
package jp.veltador.dallaren;

import androidx.viewpager.widget.ViewPager;

import app.api.ApiTask;
import app.api.CompletionCallback;
import requests.MultiRequest;

public final class BonusHistoryPageListener implements ViewPager.OnPageChangeListener {

  public final PointTypeSelectActivity activity;

  public BonusHistoryPageListener(PointTypeSelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(final int position) {
    if (position == BonusTab.BonusHistory.getPosition()) {
      if (IxrerexApp.instance.appModule.isShowIcInfoOnline()) {
        // The flag is cleared before the request is sent, so reselecting the tab sends no further
        // request until something sets the flag again.
        IxrerexApp.instance.appModule.setShowIcInfoOnline(false);

        new ApiTask(new MultiRequest(20),
                (CompletionCallback) new MultiCallbackHandler(BonusHistoryPageListener.this, 24),
                activity, false).execute();
        activity.tabStrip.refresh();
      }
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    switch (state) {
      case ViewPager.SCROLL_STATE_DRAGGING:
        break;
      case ViewPager.SCROLL_STATE_IDLE:
        break;
      case ViewPager.SCROLL_STATE_SETTLING:
        // The title comes from the page the pager reports as current at the moment settling
        // begins.
        int position = activity.viewPager.getCurrentItem();
        com.bumptech.glide.e_2.z(activity.pagerAdapter.getTabTitle(position));
        break;
    }
  }
}
