/*
 * Passes a submitted query to FortuneTellingHistoriesFragment.fetchByQuery. Both methods return
 * false, so the SearchView keeps its default handling, and typing alone fetches nothing.
 */
package jp.veltador.dallaren.fragment;

import androidx.appcompat.widget.SearchView;

public final class SearchQueryListener2 implements SearchView.OnQueryTextListener {
    public final FortuneTellingHistoriesFragment fragment;

    public SearchQueryListener2(FortuneTellingHistoriesFragment fragment) {
        this.fragment = fragment;
    }

    public final boolean onQueryTextSubmit(String query) {
        int initialTab = FortuneTellingHistoriesFragment.INITIAL_TAB;
        this.fragment.fetchByQuery(query);
        return false;
    }

    public final boolean onQueryTextChange(String newText) {
        return false;
    }
}
