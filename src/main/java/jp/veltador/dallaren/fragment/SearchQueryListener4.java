/*
 * Forwards a submitted SearchView query to the HistoryFragment2 given at construction by calling
 * its search method, and ignores text changes.
 */
package jp.veltador.dallaren.fragment;

import androidx.appcompat.widget.SearchView;

public final class SearchQueryListener4 implements SearchView.OnQueryTextListener {
    public final HistoryFragment2 fragment;

    public SearchQueryListener4(HistoryFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.appcompat.widget.SearchView.OnQueryTextListener
    public final boolean onQueryTextSubmit(String query) {
        int defaultValue = HistoryFragment2.DEFAULT_VALUE;
        this.fragment.search(query);
        // Returning false lets the SearchView also run its default submit action after search has
        // been called.
        return false;
    }

    @Override // androidx.appcompat.widget.SearchView.OnQueryTextListener
    public final boolean onQueryTextChange(String newText) {
        return false;
    }
}
