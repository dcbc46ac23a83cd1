package app.chat.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class WrappedViewHolder extends RecyclerView.ViewHolder {

    public final RecyclerView.ViewHolder innerHolder;

    /**
     * Shares the inner holder's itemView, so both holders refer to the same view.
     */
    public WrappedViewHolder(RecyclerView.ViewHolder inner) {
        super(inner.itemView);
        this.innerHolder = inner;
    }

    /** A header or footer row: the view alone, with no inner holder to bind. */
    public WrappedViewHolder(View view) {
        super(view);
        this.innerHolder = null;
    }
}
