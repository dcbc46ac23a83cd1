/*
 * RecyclerView scroll listener that only forwards scroll-state changes to the base class and adds
 * no behavior of its own.
 */
package jp.veltador.dallaren.fragment;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyRecyclerScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
