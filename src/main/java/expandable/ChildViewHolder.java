package expandable;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A child row of a group in an expandable list. */
public class ChildViewHolder extends RecyclerView.ViewHolder {
    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
