/*
 * Requests more mail search results for SearchMailFragment when the user scrolls near the end of
 * the list. onScrollStateChanged records whether a scroll is under way. onScrolled loads only when
 * that flag is set, no request is pending, and the fragment says another page exists.
 */
package jp.veltador.dallaren.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.search.DisplayType;

public final class LoadMoreScrollListener3 extends RecyclerView.OnScrollListener {
    public boolean isScrolling = false;
    public final SearchMailFragment fragment;

    public LoadMoreScrollListener3(SearchMailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView state, int eventStatus) {
        super.onScrollStateChanged(state, eventStatus);
        // State 0 is RecyclerView's idle state. Dragging or settling counts as scrolling, so
        // onScrolled calls caused by layout while idle never load a page.
        this.isScrolling = eventStatus == 0 ? false : true;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int xOffSet, int yOffSet) {
        super.onScrolled(recyclerView, xOffSet, yOffSet);
        if (recyclerView.getAdapter() == null) {
            return;
        }
        // SuggestTellersCallback decrements pendingRequests when a response arrives, so this check
        // stops a second page request while one is in flight.
        if (this.fragment.pendingRequests <= 0) {
            SearchMailFragment fragment = this.fragment;
            // Load the next page when the list is scrolled to within three items of the end
            if (fragment.hasNextPage && this.isScrolling && ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 3) {
                // The display type decides which request fetches the next page.
                if (fragment.displayType == DisplayType.NORMAL_SEARCH_DISPLAY) {
                    fragment.searchMail();
                } else {
                    fragment.loadMailPage();
                }
            }
        }
    }
}
