/*
 * Forwards every change notification from a registered child adapter to the owning
 * ConcatenatingAdapter as a full data-set refresh. Each range callback first lets the superclass
 * run and then calls notifyDataSetChanged on the owner, so the combined list rebinds and asks
 * again for positions and view types.
 */
package app.chat.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterObserverForwarder extends RecyclerView.AdapterDataObserver {

    public final ConcatenatingAdapter owner;

    public AdapterObserverForwarder(ConcatenatingAdapter concatenatingAdapter) {
        this.owner = concatenatingAdapter;
    }

    @Override
    public void onChanged() {
        // A whole-set change on the child maps directly onto a whole-set change on the owner.
        owner.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
        // The child's positions are its own and not the combined list's, so the whole list is
        // refreshed.
        owner.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        // Inserted, removed and moved ranges shift the offsets of every later child, so the whole
        // list is refreshed for these as well.
        super.onItemRangeInserted(positionStart, itemCount);
        owner.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        owner.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        owner.notifyDataSetChanged();
    }


}
