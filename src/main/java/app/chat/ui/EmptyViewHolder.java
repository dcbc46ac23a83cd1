/*
 * A holder with no behaviour of its own, wrapping a ready-made view such as the header or footer
 * of FortuneTellerListAdapter.
 */
package app.chat.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    protected EmptyViewHolder(View itemView) {
        super(itemView);
    }

    protected EmptyViewHolder() {
        super(null);
    }
}
