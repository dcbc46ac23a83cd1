/*
 * Asks a FavoriteListFragment to load its next page while the user is actively scrolling near the
 * end of the list. onScrollStateChanged records whether a scroll is in progress, and onScrolled
 * reads that flag along with the fragment's isLoading and hasMore fields before calling
 * loadNextPage.
 */
package jp.veltador.dallaren.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class RecommendScrollListener extends RecyclerView.OnScrollListener {
    public boolean scrolling = false;
    public final FavoriteListFragment fragment;

    public RecommendScrollListener(final FavoriteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Zero is the idle scroll state, so loads start only while the user drags or a fling
        // settles, not on layout-only onScrolled calls.
        this.scrolling = newState != 0;
    }

    // Loads the next page once the last visible item is within three of the end.
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The adapter check uses the fragment's own recyclerView field, not the callback argument,
        // so that field must already be set.
        if (this.fragment.recyclerView.getAdapter() != null && !this.fragment.isLoading && this.fragment.hasMore) {
            if (this.scrolling) {
                LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                // Example: with 30 items the threshold is 27, so a last visible position of 27 or
                // more requests the next page.
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 3) {
                    this.fragment.loadNextPage();
                }
            }

        }
    }
}
