/*
 * Pauses the banner's auto scrolling while the user drags or the list settles, and restarts it
 * once scrolling stops.
 */
package app.billing;

import androidx.recyclerview.widget.RecyclerView;

public final class AutoScrollListener extends RecyclerView.OnScrollListener {
    public final TopScreenBannerView owner;

    public AutoScrollListener(TopScreenBannerView topScreenBannerView) {
        this.owner = topScreenBannerView;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        TopScreenBannerView topScreenBannerView = this.owner;
        // Resume auto scrolling only while the list is idle
        if (i == 0) {
            topScreenBannerView.startAutoScroll();
        } else {
            // Any non-idle state, dragging or settling, stops the timer so auto scrolling does not
            // fight the user's gesture.
            topScreenBannerView.stopAutoScroll();
        }
    }
}
