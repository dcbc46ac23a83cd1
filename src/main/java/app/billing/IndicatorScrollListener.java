/*
 * Checks the indicator radio button of the page the banner list settles on.
 */
package app.billing;

import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

public final class IndicatorScrollListener extends RecyclerView.OnScrollListener {
    public final TopScreenBannerView owner;

    public IndicatorScrollListener(TopScreenBannerView topScreenBannerView) {
        this.owner = topScreenBannerView;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        // Assumes each page is as wide as the list: an offset of 2160 with a width of 1080 divides
        // to index 2, the third button.
        if (i == 0) {
            ((RadioButton) this.owner.indicators.get(recyclerView.computeHorizontalScrollOffset() / recyclerView.getWidth())).setChecked(true);
        }
    }
}
