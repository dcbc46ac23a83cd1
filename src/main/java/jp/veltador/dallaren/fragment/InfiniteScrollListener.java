/*
 * Asks WordOfThanksFragment to load more items when a downward scroll brings its list close to the
 * end.
 */
package jp.veltador.dallaren.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class InfiniteScrollListener extends RecyclerView.OnScrollListener {
    public final RecyclerView recyclerView;
    public final WordOfThanksFragment owner;

    public InfiniteScrollListener(WordOfThanksFragment wordOfThanksFragment, RecyclerView recyclerView) {
        this.owner = wordOfThanksFragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls count. The layout manager must be a LinearLayoutManager, or the
        // cast throws.
        if (dy > 0) {
            LinearLayoutManager llm = (LinearLayoutManager) this.recyclerView.getLayoutManager();
            int visibleItemCount = llm.getChildCount();
            int totalItemCount = llm.getItemCount();
            int pastVisibleItems = llm.findFirstVisibleItemPosition();
            // Fires when four or fewer items remain below the visible ones: with 20 items, the
            // first visible at 10 and 6 visible, 16 >= 16 calls loadMore. Each further downward
            // scroll near the end calls it again.
            if (visibleItemCount + pastVisibleItems >= totalItemCount - 4) {
                this.owner.loadMore();
            }
        }
    }
}
