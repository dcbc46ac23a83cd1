/*
 * Base for list adapters that keeps the caller's list by reference and a click listener that
 * subclasses copy into each holder they bind. clear() empties that same list object, so the caller
 * sees it emptied too, and then redraws every row.
 */
package app.chat.ui;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.billing.MenuActionListener;

public abstract class BaseListAdapter extends RecyclerView.Adapter {
    public MenuActionListener clickListener = null;
    public final List items;

    public BaseListAdapter(final List items) { this.items = items; }

    public final Object getItem(final int index) {
        return this.items.get(index);
    }

    public final void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() { return this.items.size(); }
}
