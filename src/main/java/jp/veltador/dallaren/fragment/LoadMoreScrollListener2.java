/*
 * Infinite-scroll listener for the teller search list. Once a drag or fling brings the last
 * visible item within three of the end, it asks the owner for the next page. It calls
 * requestSearchPage for the normal search display and loadDefaultPage for any other display type.
 */
package jp.veltador.dallaren.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.search.DisplayType;

public final class LoadMoreScrollListener2 extends RecyclerView.OnScrollListener {

    public final FortuneTellerSearchFragment owner;
    public boolean isScrolling = false;

    public LoadMoreScrollListener2(FortuneTellerSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 0 is RecyclerView.SCROLL_STATE_IDLE. Dragging and settling both count as scrolling, so
        // layout-only onScrolled calls never load.
        if (newState == 0) {
            this.isScrolling = false;
        } else {
            this.isScrolling = true;
        }

    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (recyclerView.getAdapter() != null) {
            // A load starts only when no request is outstanding and hasNextPage is set.
            if (this.owner.requestCount <= 0) {
                if (this.owner.hasNextPage) {
                    if (this.isScrolling) {
                        // Assumes a LinearLayoutManager; any other manager type makes this cast
                        // throw.
                        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int lastVisibleItemIndex = manager.findLastVisibleItemPosition();
                        int itemCount = manager.getItemCount();
                        // With 30 items, last visible positions 27 to 29 trigger a load. Further
                        // loads wait until requestCount is back to zero or below.
                        if (lastVisibleItemIndex >= itemCount - 3) {
                            DisplayType displayType = owner.displayType;
                            if (displayType == DisplayType.NORMAL_SEARCH_DISPLAY) {
                                owner.requestSearchPage();
                            } else {
                                owner.loadDefaultPage();
                            }
                        }
                    }
                }
            }
        }
    }
}
