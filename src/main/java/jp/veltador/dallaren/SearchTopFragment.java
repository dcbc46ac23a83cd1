/*
 * Sets up the search top screen: a pager of three tabs from EnumTabPagerAdapter joined to a
 * TabLayout, plus the up button when hosted in TopPagerActivity. Before building the pager, it
 * stores the search scope from the activity's intent and the search origin from the arguments.
 * Both go into static fields, so the values outlive this instance and are shared across all
 * instances.
 */
package jp.veltador.dallaren;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class SearchTopFragment extends Fragment {

    public EnumTabPagerAdapter pagerAdapter;

    public ViewPager viewPager;

    public static String searchFrom;
    /**
     * Defaults to chat and keeps its last value until an intent supplies a new scope.
     */
    public static SearchScope searchScope = SearchScope.chat;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_search_top, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // NOTE ActionBarを表示させる
        if (getActivity() instanceof TopPagerActivity) {
            TopPagerActivity activity = (TopPagerActivity) getActivity();

            /*
             * 上部のActionBarを表示する
             */
            activity.getSupportActionBar().setHomeButtonEnabled(true);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // NOTE 検索スコープが指定されて場合に対象のTypeに従う
        if (getActivity().getIntent().hasExtra("search_scope_type")) {
            SearchScope target = SearchScope.getSearchScopeType(getActivity().getIntent().getStringExtra("search_scope_type"));
            searchScope = target;

            // The extra is removed after use. A later recreation of this fragment in the same
            // activity then keeps the current scope instead of reapplying the intent's value.
            getActivity().getIntent().removeExtra("search_scope_type");
        }

        // Without arguments, searchFrom keeps its previous value.
        if (getArguments() != null) {
            searchFrom = getArguments().getString("extra_search_from");
        }

        pagerAdapter = new EnumTabPagerAdapter(this, getChildFragmentManager(),3);
        viewPager = getView().findViewById(R.id.vpSearchTop);
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = getView().findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
    }
}
