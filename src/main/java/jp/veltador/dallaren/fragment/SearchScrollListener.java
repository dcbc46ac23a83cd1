/*
 * Scroll listener for TellerSearchFragment that loads another page of search results or
 * recommendations as a user scroll nears the end of the list.
 */
package jp.veltador.dallaren.fragment;

import app.search.DisplayType;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchScrollListener
extends RecyclerView.OnScrollListener {
    public boolean isScrolling = false;
    public final TellerSearchFragment fragment;

    public SearchScrollListener(TellerSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Any non-zero state means dragging or settling, so onScrolled calls from layout changes
        // while idle are ignored.
        isScrolling = newState != 0;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (recyclerView.getAdapter() == null) {
            return;
        }
        // No paging while a request is outstanding, or while hasNextPage is false.
        if (fragment.requestCount > 0) {
            return;
        }
        if (!fragment.hasNextPage) {
            return;
        }
        if (!isScrolling) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Loads when the last visible position is within three of the end, e.g. position 27 or
        // later out of 30 items.
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 3) {
            // displayType decides which list continues: the normal search display pages through
            // searchTellers, and any other type pages through loadRecommended.
            if(fragment.displayType == DisplayType.NORMAL_SEARCH_DISPLAY)
                fragment.searchTellers();
            else {
                fragment.loadRecommended();
            }
        }
    }
}
