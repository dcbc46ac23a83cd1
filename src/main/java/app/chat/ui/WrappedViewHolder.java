package app.chat.ui;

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
}
