/*
 * On submit, opens a SearchResultFragment above the current content, carrying the owner's scope
 * type, the query text and the owner's searchFrom; text changes do nothing.
 */
package jp.veltador.dallaren.fragment;

import android.os.Bundle;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.SearchResultFragment;
import jp.veltador.dallaren.TopPagerActivity;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final SearchFragment owner;

    public SearchQueryListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        Fragment f = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putString("search_scope_type", owner.searchScope.getScopeTypeString());
        args.putString("search_name", query);
        args.putString("extra_search_from", owner.searchFrom);
        f.setArguments(args);

        boolean fromTopPager = owner.getActivity() instanceof TopPagerActivity;

        // Added to R.id.frame rather than replacing its content, and put on the back stack, so
        // Back removes the results and shows the search again.
        owner.getActivity().getSupportFragmentManager().beginTransaction().add(R.id.frame, f).addToBackStack(null).commit();

        // Returning false lets SearchView also run its default submit handling.
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String bonus) {
        return false;
    }
}
