/*
 * Passes the page name of the current ViewPager page on MessageTypeSelectActivity to e_2.z each
 * time a scroll starts settling. The scroll and selection callbacks do nothing.
 */
package jp.veltador.dallaren;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.e_2;

public final class MessageTypePageChangeListener implements ViewPager.OnPageChangeListener {
    public final MessageTypeSelectActivity activity;

    public MessageTypePageChangeListener(MessageTypeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
     // do nothing
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // ViewPagerが最終位置へ移動し始めたとき、そのページを渡す
        if (i == ViewPager.SCROLL_STATE_SETTLING) {
            // The name comes from pagerAdapter, indexed by the pager's current item at the moment
            // settling begins.
            int index = activity.viewPager.getCurrentItem();
            e_2.z(activity.pagerAdapter.getPageName(index));
        }
    }
}
