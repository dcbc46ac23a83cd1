/*
 * Enables the owner's pull-to-refresh only when the news list is scrolled fully to its top, so a
 * downward swipe in the middle of the list scrolls it instead of refreshing.
 */
package jp.veltador.dallaren.fragment;

import android.widget.AbsListView;

import app.util.ImageLoader;

public final class NewsListScrollListener implements AbsListView.OnScrollListener {

    public final NewsFromTellerFragment owner;

    public NewsListScrollListener(NewsFromTellerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // At the top means the first visible position is 0 and the first child's top equals 18 dp
        // in pixels. When the list has no children, the refresh state is left as it was.
        if (owner.listView.getChildAt(0) != null) {
            this.owner.swipeRefresh.setEnabled(owner.listView.getFirstVisiblePosition() == 0 && owner.listView.getChildAt(0).getTop() == ImageLoader.dp(18, this.owner.getActivity()));
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
    }
}
