/*
 * RecyclerView scroll listener whose only override passes scroll-state changes to the base class
 * unchanged, so attaching it adds no behavior.
 */
package jp.veltador.dallaren.fragment;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollStateListener extends RecyclerView.OnScrollListener {
    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
