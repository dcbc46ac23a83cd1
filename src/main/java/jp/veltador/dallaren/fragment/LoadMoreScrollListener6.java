/*
 * Asks FortuneTellerListFragment to load more items when the user drags or flings a RecyclerView
 * close to its end.
 */
package jp.veltador.dallaren.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class LoadMoreScrollListener6 extends RecyclerView.OnScrollListener {
    public boolean scrolling = false;
    public final FortuneTellerListFragment owner;

    public LoadMoreScrollListener6(FortuneTellerListFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Tracks whether a scroll is in progress, so offsets reported while idle, such as after a
        // layout change, trigger nothing.
        scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (recyclerView.getAdapter() == null) return;

        if (owner.isLoading) {
            return;
        }
        if (!owner.isFirstPage) {
            return;
        }
        if (!scrolling) {
            return;
        }

        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int last = lm.findLastVisibleItemPosition();
        // Loads once the last visible position is within three of the end: with 20 items, position
        // 17 or beyond triggers it.
        if (last >= lm.getItemCount() - 3) {
            owner.loadItems();
        }
    }
}
