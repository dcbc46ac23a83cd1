/*
 * Scroll listener that only calls the base class, so registering it changes no scrolling
 * behaviour.
 */
package jp.veltador.dallaren.fragment;

import androidx.recyclerview.widget.RecyclerView;

public final class NoOpScrollListener extends RecyclerView.OnScrollListener {
  @Override
  public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
  }
}
