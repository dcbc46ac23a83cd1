package app.chat.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The loading row at the end of a list; the protected constructor lets only code in this
 * package create it.
 */
public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {

    protected PlaceholderViewHolder(View itemView) {
        super(itemView);
    }

}
