package jp.veltador.dallaren.fragment;

import androidx.viewpager.widget.ViewPager;

/**
 * A one-shot page scroll listener that fires a callback (setWaitingTellersDisplay)
 * on the first page scroll event of type "scrolled", then never again.
 */
public final class PageScrollOnceListener implements ViewPager.OnPageChangeListener {

    public final EmbedSearchResultFragment host;
    /**
     * Starts true and is cleared after the first call, so setWaitingTellersDisplay runs once per
     * listener instance.
     */
    public boolean pending;

    public PageScrollOnceListener(EmbedSearchResultFragment host) {
        this.pending = true;
        this.host = host;
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPx) {
        if (pending) {
            host.setWaitingTellersDisplay();
            pending = false;
        }
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
