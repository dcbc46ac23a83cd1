/*
 * Watches the message top pager, and when a swipe starts settling onto a page, it passes that
 * page's name from the pager adapter to e_2.z.
 */
package jp.veltador.dallaren.fragment;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.e_2;

public final class GlidePageChangeListener implements ViewPager.OnPageChangeListener {
    public final MessageTopFragment owner;

    public GlidePageChangeListener(MessageTopFragment messageTopFragment) {
        this.owner = messageTopFragment;
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 2 is ViewPager.SCROLL_STATE_SETTLING; the other two callbacks do nothing.
        if (state == 2) {
            e_2.z(this.owner.pagerAdapter.getPageName(this.owner.viewPager.getCurrentItem()));
        }
    }
}
