/*
 * Wraps the inflated search banner row so SearchBannerAdapter can return it to the RecyclerView;
 * it holds no fields and binds nothing.
 */
package app.chat.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Banner Holder.<br>
 *
 */
public final class BannerViewHolder extends RecyclerView.ViewHolder {

    protected BannerViewHolder() {
        super(null);
    }

    public BannerViewHolder(final View itemView) {
        super(itemView);
    }

}
