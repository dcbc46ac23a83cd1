/*
 * Scroll listener bound to a FavoriteTellersFragment. On each scroll it reads the owner's
 * RecyclerView adapter and does nothing more. Scroll-state changes are ignored.
 */
package jp.veltador.dallaren.fragment;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
	public final FavoriteTellersFragment owner;

	public RecyclerScrollListener(FavoriteTellersFragment fragment) {
		super();
		this.owner = fragment;
	}
	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		RecyclerView mainView;
		mainView = owner.recyclerView;
		mainView.getAdapter();
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

	}
}
