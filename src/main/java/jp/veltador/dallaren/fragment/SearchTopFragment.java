/*
 * Hosts the search screen: a pager of search tabs tied to a TabLayout. The search scope and the
 * entry source are kept in static fields, shared by every instance.
 */
package jp.veltador.dallaren.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.SearchScope;
import jp.veltador.dallaren.EnumTabPagerAdapter;
import jp.veltador.dallaren.pager.ParentViewPager;

public class SearchTopFragment extends Fragment {
    public ParentViewPager viewPager;
    public EnumTabPagerAdapter pagerAdapter;

    public static SearchScope searchScope = SearchScope.chat;
    public static String searchFrom;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity().getIntent().hasExtra("search_scope_type")) {
            String type = getActivity().getIntent().getStringExtra("search_scope_type");
            // The extra is removed after use, so a later recreation of this fragment keeps the
            // current scope instead of reapplying the one it was launched with.
            searchScope = SearchScope.getSearchScopeType(type);
            getActivity().getIntent().removeExtra("search_scope_type");
        }

        if (getArguments() != null) {
            // Without arguments, searchFrom keeps whatever an earlier instance stored.
            searchFrom = getArguments().getString("extra_search_from");
        }

        pagerAdapter = new EnumTabPagerAdapter(this, getChildFragmentManager(), 6);

        viewPager = (ParentViewPager) getView().findViewById(R.id.vpSearchTop);
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = (TabLayout)getView().findViewById(R.id.tabLayout);
        // The tabs are created from the adapter's pages and stay in sync with the pager's
        // position.
        tabLayout.setupWithViewPager(viewPager);
    }
}
