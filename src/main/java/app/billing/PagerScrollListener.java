/*
 * Page-change listener that acts when the pager starts settling: it reads the owner's current item
 * and passes that page's adapter name to e_2.z. The scroll and selection callbacks do nothing.
 */
package app.billing;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.e_2;

public final class PagerScrollListener implements ViewPager.OnPageChangeListener {
    public final HistoryPageController owner;

    public PagerScrollListener(HistoryPageController owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        // 2 is ViewPager.SCROLL_STATE_SETTLING
        if (i == 2) {
            HistoryPageController owner = this.owner;
            int currentItem = owner.viewPager.getCurrentItem();
            e_2.z(owner.adapter.getPageName(currentItem));
        }
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) { }

    @Override
    public final void onPageSelected(int i) { }
}
