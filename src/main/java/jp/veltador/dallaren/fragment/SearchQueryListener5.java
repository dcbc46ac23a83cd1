/*
 * Query listener that forwards a submitted search to its BookmarkHistoriesFragment's
 * searchHistories. Text edits are ignored. Both methods return false, which lets SearchView run
 * its default handling.
 */
package jp.veltador.dallaren.fragment;

import androidx.appcompat.widget.SearchView;

public final class SearchQueryListener5 implements SearchView.OnQueryTextListener {
	public final BookmarkHistoriesFragment owner;

	public SearchQueryListener5(BookmarkHistoriesFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		int defaultValue = BookmarkHistoriesFragment.DEFAULT_VALUE;
		// The raw submitted text is passed through unchanged.
		this.owner.searchHistories(query);
		return false;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		return false;
	}
}
