/*
 * Sends an analytics event when a karte page is selected: page 0 has its own event, pages 1 and 2
 * share one, and any other page, such as 3, sends nothing; scrolling is ignored.
 */
package app.billing;

import androidx.viewpager.widget.ViewPager;

import app.net.stream.AbstractStream;

public final class KartePageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        switch (position) {
            case 0:
                AbstractStream.trackEvent("カルテ_基本情報");
                break;
            case 1:
            case 2:
                AbstractStream.trackEvent("カルテ_相手情報");
                break;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
