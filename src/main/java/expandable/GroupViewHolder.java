package expandable;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The header row of a group in an expandable list; a click on it asks the listener to toggle the group. */
public class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /** Told of a click on a group header; answers whether the group is now expanded. */
    public interface OnGroupClickListener {
        boolean onGroupClick(int flatPosition);
    }

    private OnGroupClickListener listener;

    public GroupViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener == null) {
            return;
        }
        if (listener.onGroupClick(getAdapterPosition())) {
            expand();
        } else {
            collapse();
        }
    }

    /** Shows the group open; subclasses turn an arrow and the like. */
    public void expand() {
    }

    public void collapse() {
    }
}
