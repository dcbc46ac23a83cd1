/*
 * Scroll listener that asks NewsTimelineFragment for its next page when the user scrolls down near
 * the end of the list.
 */
package jp.veltador.dallaren.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class TellerListScrollListener
extends RecyclerView.OnScrollListener {
    public final NewsTimelineFragment fragment;
    public TellerListScrollListener(NewsTimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls count, so upward scrolls and layout passes with dy 0 never load.
        if (dy > 0) {

            LinearLayoutManager layoutManager = (LinearLayoutManager)fragment.recyclerView.getLayoutManager();
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

            // The threshold is four from the end: 5 visible items starting at position 10 give 15,
            // which meets 19 - 4. No loading flag is checked here, so each qualifying scroll event
            // calls loadNextPage.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount - 4) {
                fragment.loadNextPage();
            }
        }
    }
}
