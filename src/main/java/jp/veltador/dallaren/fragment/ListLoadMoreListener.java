/*
 * Scroll listener for the telephone history list that asks the owner for more history when the
 * user scrolls near the end. Mode 0 always checks, and any other mode also requires that the owner
 * is not searching. isScrolling records whether the list is being dragged or flung, so onScroll
 * calls made by layout alone never trigger a load.
 */
package jp.veltador.dallaren.fragment;

import android.widget.AbsListView;

public final class ListLoadMoreListener implements AbsListView.OnScrollListener {

    public final int mode;
    public final TelephoneHistoryFragment owner;
    public boolean isScrolling;

    public ListLoadMoreListener(TelephoneHistoryFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.isScrolling = false;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        switch (mode) {
            case 0:
                // A load needs the last visible position to be exactly four before the end, for
                // example position 16 with 20 items. It also needs at least four children, with
                // the fourth child from the bottom fully inside the list height, and the list must
                // be moving.
                if (this.owner.adapter.getCount() > 0 && this.owner.listView.getLastVisiblePosition() == this.owner.adapter.getCount() - 4) {
                    if (owner.listView.getChildCount() >= 4 && owner.listView.getChildAt(owner.listView.getChildCount() - 4).getBottom() <= this.owner.listView.getHeight() && this.isScrolling) {
                        this.owner.loadHistory(true);
                    }
                }
                return;

            default:
                if (!this.owner.isSearching && this.owner.adapter.getCount() > 0 && this.owner.listView.getLastVisiblePosition() == this.owner.adapter.getCount() - 4) {
                    if (this.owner.listView.getChildCount() >= 4 && this.owner.listView.getChildAt(this.owner.listView.getChildCount() - 4).getBottom() <= this.owner.listView.getHeight() && this.isScrolling) {
                        this.owner.loadHistory(true);
                    }
                }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
        switch (mode) {
            case 0:
                // 0 is AbsListView's SCROLL_STATE_IDLE; touch scrolling and fling both count as
                // scrolling.
                if (i == 0) {
                    this.isScrolling = false;
                } else {
                    this.isScrolling = true;
                }
                return;

            default:
                if (i == 0) {
                    this.isScrolling = false;
                } else {
                    this.isScrolling = true;
                }
        }
    }
}
