/*
 * Asks the host fragment to load more fortune tellers once a scroll brings the last visible row
 * within three items of the end. onScrollStateChanged records whether a scroll is in progress, and
 * onScrolled checks that flag along with the host's adapter, loading and hasMore fields before
 * measuring positions.
 */
package jp.veltador.dallaren.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public final FortuneTellersTelephoneFragment host;
    public boolean scrolling;

    public LoadMoreScrollListener(FortuneTellersTelephoneFragment fragment) {
        this.scrolling = false;
        this.host = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Any non-idle state counts as scrolling, so onScrolled calls made during layout while
        // idle do not trigger a load.
        this.scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (host.recyclerView.getAdapter() == null) {
            return;
        }

        if (host.loading) {
            return;
        }

        if (!host.hasMore) {
            return;
        }

        if (!scrolling) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastItemIndex = layoutManager.findLastVisibleItemPosition();
        int totalCount = layoutManager.getItemCount();

        // With 20 items a last visible index of 17 or more starts a load, and host.loading is the
        // only thing holding back repeat calls.
        if ((totalCount - 3) <= lastItemIndex) {
            host.loadFortuneTellers();
        }
    }
}
