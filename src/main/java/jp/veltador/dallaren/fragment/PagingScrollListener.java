/*
 * Asks a FortuneTellersFragment to load more tellers while the user is actively scrolling its list
 * near the end. onScrollStateChanged keeps a scrolling flag, and onScrolled checks it together
 * with the fragment's loading and pendingFirstLoad fields before calling loadTellers.
 */
package jp.veltador.dallaren.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class PagingScrollListener extends RecyclerView.OnScrollListener {
    public boolean scrolling = false;
    public final FortuneTellersFragment fragment;

    public PagingScrollListener(final FortuneTellersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // State 0 is RecyclerView's idle state, so the flag is true while the list is being
        // dragged or is settling. onScrolled also fires after layout changes while idle, and this
        // flag stops those calls from loading.
        this.scrolling = newState != 0;
    }

    // Loads more once the last visible item is within three of the end.
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (recyclerView.getAdapter() != null && !this.fragment.loading && this.fragment.pendingFirstLoad) {
            if (this.scrolling) {
                // The cast requires the list to use a LinearLayoutManager; any other layout
                // manager throws ClassCastException here.
                LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                // Example: with 20 items the threshold is 17, so showing position 17, 18 or 19
                // triggers loadTellers.
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 3) {
                    this.fragment.loadTellers();
                }
            }

        }
    }
}
