/*
 * Wraps the loading row that WordOfThanksAdapter appends. That adapter's bind returns early for
 * it, so it holds no fields.
 */
package app.chat.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * PlaceHolder Holder.<br>
 *
 */
public final class LoadingViewHolder2 extends RecyclerView.ViewHolder {

    protected LoadingViewHolder2() {
        super(null);
    }

    public LoadingViewHolder2(final View itemView) {
        super(itemView);
    }

}
