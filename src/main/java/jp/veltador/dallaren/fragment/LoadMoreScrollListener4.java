/*
 * Scroll listener that asks FavoriteTellerNewsFragment to load more news when a user scroll nears
 * the end of its RecyclerView. It does nothing while the fragment is already loading or has no
 * items.
 */
package jp.veltador.dallaren.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class LoadMoreScrollListener4 extends RecyclerView.OnScrollListener {
    public final FavoriteTellerNewsFragment fragment;
    public boolean isScrolling = false;
    public LoadMoreScrollListener4(FavoriteTellerNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // State 0 is the idle state, so isScrolling is true only while dragging or settling.
        // onScrolled calls caused by layout changes while idle never load.
        this.isScrolling = newState != 0;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (recyclerView.getAdapter() == null)
            return;
        if (fragment.loading)
            return;
        if (!fragment.hasItems)
            return;
        if (!isScrolling)
            return;
        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        // Loads when the last visible position is within three of the end. With 20 items, a last
        // visible position of 17 or more calls loadNews(true).
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 3) {
            fragment.loadNews(true);
        }
    }
}
