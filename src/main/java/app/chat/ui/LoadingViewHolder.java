/*
 * Wraps the loading row view; VoucherAdapter creates it for any view type other than 0, 1 and 2.
 */
package app.chat.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LoadingViewHolder extends RecyclerView.ViewHolder {
    protected LoadingViewHolder(View itemView) {
        super(itemView);
    }

    protected LoadingViewHolder() {
        super(null);
    }
}
