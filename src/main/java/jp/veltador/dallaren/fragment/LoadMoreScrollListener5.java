/*
 * Drives paging in HistoryFragment2 while the user scrolls. onScrollStateChanged records whether a
 * scroll is under way, and onScroll calls checkAndLoad(true) once the list nears its end during
 * that scroll. Both modes behave the same in both callbacks.
 */
package jp.veltador.dallaren.fragment;

import android.widget.AbsListView;

public final class LoadMoreScrollListener5 implements AbsListView.OnScrollListener {
    public final int mode;
    public final HistoryFragment2 owner;
    /**
     * True from any non-idle scroll state until the next idle state (0), so onScroll calls while
     * the list is idle never load.
     */
    public boolean scrolling;

    public LoadMoreScrollListener5(HistoryFragment2 historyFragment2, int i) {
        this.mode = i;
        this.owner = historyFragment2;
        this.scrolling = false;
    }

    @Override
    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
        int i4 = this.mode;
        HistoryFragment2 historyFragment2 = this.owner;
        switch (i4) {
            case 0:
                // Proceeds only when the last visible row is exactly the fourth from the end; with
                // 20 items, for example, that is position 16. A fast scroll that jumps past 16
                // does not trigger a load.
                if (historyFragment2.adapter.getCount() <= 0 || historyFragment2.listView.getLastVisiblePosition() != historyFragment2.adapter.getCount() - 4) {
                    return;
                }
                // The fourth visible child from the bottom must also end within the list's height,
                // and the load happens only while scrolling.
                if (historyFragment2.listView.getChildAt(historyFragment2.listView.getChildCount() - 4) != null && historyFragment2.listView.getChildAt(historyFragment2.listView.getChildCount() - 4).getBottom() <= historyFragment2.listView.getHeight() && this.scrolling) {
                    historyFragment2.checkAndLoad(true);
                    return;
                }
                return;
            default:
                // Same test as mode 0, written as a single condition.
                if (historyFragment2.adapter.getCount() > 0 && historyFragment2.listView.getLastVisiblePosition() == historyFragment2.adapter.getCount() - 4 && historyFragment2.listView.getChildAt(historyFragment2.listView.getChildCount() - 4) != null && historyFragment2.listView.getChildAt(historyFragment2.listView.getChildCount() - 4).getBottom() <= historyFragment2.listView.getHeight() && this.scrolling) {
                    historyFragment2.checkAndLoad(true);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
        switch (this.mode) {
            case 0:
                // Any state other than 0 counts as scrolling.
                if (i == 0) {
                    this.scrolling = false;
                    return;
                } else {
                    this.scrolling = true;
                    return;
                }
            default:
                if (i == 0) {
                    this.scrolling = false;
                    return;
                } else {
                    this.scrolling = true;
                    return;
                }
        }
    }
}
