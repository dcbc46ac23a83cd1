/*
 * Hosts a word search box. onCreate takes the scope and the search source from the fragment
 * arguments, keeping the chat scope when there are none. onActivityCreated sets up the search view
 * with a hint, a query listener and a listener that hides the keyboard on focus loss.
 */
package jp.veltador.dallaren.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.SearchScope;

public class SearchFragment extends BaseFragment {

    public SearchScope searchScope = SearchScope.chat;

    public String searchFrom;

    public SearchFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent; the fragment manager adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_search_top_for_words, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getView() != null) {
            SearchView svBasicSearch2 = (SearchView) getView().findViewById(R.id.searchView);
            // Keeps the query field expanded and drops its focus so it does not start focused.
            svBasicSearch2.setIconifiedByDefault(false);
            svBasicSearch2.setIconified(true);
            svBasicSearch2.clearFocus();
        }

        SearchView svSearch = (SearchView) getView().findViewById(R.id.searchView);
        String queryHint = getResources().getString(R.string.search_view_query_hint_for_fortune_telling);
        svSearch.setQueryHint(queryHint);

        svSearch.setOnQueryTextListener(new SearchQueryListener(this));
        svSearch.setOnQueryTextFocusChangeListener(new KeyboardHideFocusListener(this, svSearch));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The argument string is mapped by getSearchScopeType; searchFrom becomes null when
            // its key is absent.
            String st = getArguments().getString("arg_scope_type");
            this.searchScope = SearchScope.getSearchScopeType(st);

            this.searchFrom = getArguments().getString("extra_search_from");
        }
    }
}
