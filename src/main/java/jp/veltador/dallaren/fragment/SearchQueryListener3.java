/*
 * Passes a submitted query to TelephoneHistoryFragment.search and ignores text changes. Both
 * callbacks return false, so the SearchView still carries out its default action.
 */
package jp.veltador.dallaren.fragment;

import androidx.appcompat.widget.SearchView;

public final class SearchQueryListener3 implements SearchView.OnQueryTextListener {
    public final TelephoneHistoryFragment fragment;

    public SearchQueryListener3(TelephoneHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        int searchType = TelephoneHistoryFragment.SEARCH_TYPE;
        this.fragment.search(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
