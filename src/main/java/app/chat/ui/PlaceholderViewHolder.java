package app.chat.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The protected constructor lets only code in this package create it.
 */
public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {

    protected PlaceholderViewHolder() {
        super(null);
    }

}
