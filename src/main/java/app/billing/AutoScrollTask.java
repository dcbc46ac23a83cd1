/*
 * Advances the banner list one item every five seconds and wraps to the first item. It reposts
 * itself on the banner's handler, and the loop ends once indicators is null.
 */
package app.billing;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class AutoScrollTask implements Runnable {
    public final TopScreenBannerView owner;

    public AutoScrollTask(TopScreenBannerView topScreenBannerView) {
        this.owner = topScreenBannerView;
    }

    @Override
    public final void run() {
        int i;
        TopScreenBannerView topScreenBannerView = this.owner;
        if (topScreenBannerView.indicators != null) {
            // Example with 3 indicators: if the last fully visible position is 2 the target is 0;
            // otherwise a first fully visible 0 gives 1. If no item is fully visible, the first
            // position is -1 and the target is 0.
            if (((LinearLayoutManager) topScreenBannerView.recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition() >= topScreenBannerView.indicators.size() - 1) {
                i = 1;
            } else {
                i = 0;
            }
            // Wrap around to the first item after the last one
            if (i != 0) {
                i = 0;
            } else {
                i = ((LinearLayoutManager) topScreenBannerView.recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() + 1;
            }
            topScreenBannerView.recyclerView.smoothScrollToPosition(i);
            topScreenBannerView.handler.postDelayed(this, 5000L);
        }
    }
}
