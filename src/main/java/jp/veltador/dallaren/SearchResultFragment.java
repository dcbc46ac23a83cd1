/*
 * Keeps a search's filters, namely method, style and region id lists, a search word, the scope,
 * selected categories and a point range per scope, and shows results in a tabbed pager above a
 * horizontal category strip. onActivityCreated restores the filters from saved state or, on a
 * first start, from the arguments, and then wires up views found through getView(), so it depends
 * on the view built in onCreateView. onActivityResult and applySearchParams feed the filters into
 * whichever result page is visible. onSaveInstanceState writes the keys that are read back on
 * restore.
 */
package jp.veltador.dallaren;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.chat.ui.CategoryAdapter;
import jp.veltador.dallaren.fragment.FortuneTellerSearchFragment;
import jp.veltador.dallaren.fragment.SearchMailFragment;
import jp.veltador.dallaren.fragment.TellerSearchFragment;
import jp.veltador.dallaren.pager.FtBaseViewPager;
import jp.veltador.dallaren.view.PointRangeLayout;

public class SearchResultFragment extends Fragment {

    /**
     * Stays null when the host context does not implement SearchResultListener, and is cleared on
     * detach.
     */
    public SearchResultListener listener;
    /**
     * Comma-joined id lists, the form dropId edits; each keeps its initial value unless saved
     * state or an argument supplies one.
     */
    public String methodIds = "";
    public String styleIds = "";
    public String regionIds = "";
    public String searchWord = "";
    /**
     * Picks the tab shown first; it comes from the arguments and, on restore, from saved state.
     */
    public SearchScope scopeType = SearchScope.chat;
    public ArrayList selectedCategories = new ArrayList();
    public final ArrayList chatList = new ArrayList();
    public final ArrayList telephoneList = new ArrayList();
    public final ArrayList contentList = new ArrayList();
    public CategoryAdapter categoryAdapter;
    public RecyclerView categoryRecyclerView;
    public EnumTabPagerAdapter pagerAdapter;
    public String searchFrom;
    /**
     * Point range per scope, reset to Long.MIN_VALUE and Long.MAX_VALUE in onActivityCreated; the
     * same two values are the defaults when a result intent lacks a limit.
     */
    public long chatLowerLimit;
    public long chatUpperLimit;
    public long telephoneLowerLimit;
    public long telephoneUpperLimit;
    public long contentLowerLimit;
    public long contentUpperLimit;
    public FtBaseViewPager viewPager;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Under TopPagerActivity the up arrow is enabled on every creation; under
        // FortuneTellersSearchActivity only on a restore that carries backNavigation.
        if (getActivity() instanceof TopPagerActivity) {
            AppCompatActivity activity = (TopPagerActivity) getActivity();
            activity.getSupportActionBar().setHomeButtonEnabled(true);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (savedInstanceState != null) {
            // Each saved string replaces the field only when it is non-null, so a missing key
            // keeps the value already there.
            if (savedInstanceState.getString("save_instance_state_method_ids") != null) {
                this.methodIds = savedInstanceState.getString("save_instance_state_method_ids");
            }
            if (savedInstanceState.getString("save_instance_state_style_ids") != null) {
                this.styleIds = savedInstanceState.getString("save_instance_state_style_ids");
            }
            if (savedInstanceState.getString("save_instance_state_region_ids") != null) {
                this.regionIds = savedInstanceState.getString("save_instance_state_region_ids");
            }
            if (savedInstanceState.getString("save_instance_state_search_word") != null) {
                this.searchWord = savedInstanceState.getString("save_instance_state_search_word");
            }
            // onSaveInstanceState always writes backNavigation as true, so every restore under
            // FortuneTellersSearchActivity turns the up arrow on.
            if ((getActivity() instanceof FortuneTellersSearchActivity) && savedInstanceState.getBoolean("backNavigation", false)) {
                ((FortuneTellersSearchActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
                ((FortuneTellersSearchActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        } else {
            Bundle intent = getArguments();
            if (intent != null) {
                // containsKey guards each read, so an absent key keeps the default, but a key
                // present with a null value sets the field to null.
                if (intent.containsKey("extra_search_method_ids")) {
                    this.methodIds = intent.getString("extra_search_method_ids");
                }
                if (intent.containsKey("extra_search_style_ids")) {
                    this.styleIds = intent.getString("extra_search_style_ids");
                }
                if (intent.containsKey("extra_search_region_ids")) {
                    this.regionIds = intent.getString("extra_search_region_ids");
                }
                if (intent.containsKey("search_name")) {
                    this.searchWord = intent.getString("search_name");
                }
            }
        }
        // Read on every creation, restored or not: scope and origin are overwritten by saved state
        // below, while the category list is never saved and always comes from the arguments.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("search_scope_type")) {
                this.scopeType = SearchScope.getSearchScopeType(args.getString("search_scope_type"));
            }
            if (args.containsKey("extra_search_from")) {
                this.searchFrom = args.getString("extra_search_from");
            }
            if (args.containsKey("extra_selected_category_list")) {
                this.selectedCategories = args.getParcelableArrayList("extra_selected_category_list");
            }
        }
        // The limits start at the widest range a long can hold, and that range stays unless a
        // restore replaces it.
        this.chatLowerLimit = Long.MIN_VALUE;
        this.chatUpperLimit = Long.MAX_VALUE;
        this.telephoneLowerLimit = Long.MIN_VALUE;
        this.telephoneUpperLimit = Long.MAX_VALUE;
        this.contentLowerLimit = Long.MIN_VALUE;
        this.contentUpperLimit = Long.MAX_VALUE;
        if (savedInstanceState != null) {
            // No presence checks here: getLong would give 0 for a missing key, but
            // onSaveInstanceState always writes scope_type, the origin and all six limits.
            this.scopeType = SearchScope.getSearchScopeType(savedInstanceState.getString("scope_type"));
            this.searchFrom = savedInstanceState.getString("extra_search_from");
            this.chatLowerLimit = savedInstanceState.getLong("chat_lower_limit");
            this.chatUpperLimit = savedInstanceState.getLong("chat_upper_limit");
            this.telephoneLowerLimit = savedInstanceState.getLong("telephone_lower_limit");
            this.telephoneUpperLimit = savedInstanceState.getLong("telephone_upper_limit");
            this.contentLowerLimit = savedInstanceState.getLong("content_lower_limit");
            this.contentUpperLimit = savedInstanceState.getLong("content_upper_limit");
        }
        TabLayout tabLayout;
        this.pagerAdapter = new EnumTabPagerAdapter(this.getChildFragmentManager(), 2);
        this.viewPager = (FtBaseViewPager) getView().findViewById(R.id.viewPager);
        this.viewPager.setAdapter(this.pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so moving between tabs
        // does not recreate result pages.
        this.viewPager.setOffscreenPageLimit(3);
        this.viewPager.addOnPageChangeListener(new PageChangeListener(this));
        tabLayout = (TabLayout) getView().findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        // The first page follows the scope, e.g. a restored telephone scope opens on that scope's
        // position.
        this.viewPager.setCurrentItem(this.scopeType.getPosition());
        this.categoryRecyclerView = (RecyclerView) getView().findViewById(R.id.rvCategory);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed, so the selected
        // categories scroll sideways.
        this.categoryRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
        this.categoryAdapter = new CategoryAdapter(getActivity(), this.selectedCategories);
        this.categoryAdapter.listener = new MultiCallbackHandler(this, 29);
        this.categoryRecyclerView.setAdapter(this.categoryAdapter);
        PointRangeLayout pointRangeLayout = (PointRangeLayout) getView().findViewById(R.id.pointRangeLayout);
        pointRangeLayout.setOnClickListener(new DispatchingClickListener(9, this, null));
        this.getView().setFocusableInTouchMode(true);
        this.getView().requestFocus();
    }

    /**
     * The point range screen's range becomes the range of its scope, and the shown page searches
     * again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves every range and page untouched; data is read only after
        // RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            long lower = data.getLongExtra("lower_limit", Long.MIN_VALUE);
            long upper = data.getLongExtra("upper_limit", Long.MAX_VALUE);
            // Any scope other than telephone lands in the chat range. For example, a telephone
            // result of 100 and 500 sets only the two telephone limits, and a missing extra falls
            // back to the full long bound.
            if (SearchScope.getSearchScopeType(data.getStringExtra("scope_type")) == SearchScope.telephone) {
                this.telephoneLowerLimit = lower;
                this.telephoneUpperLimit = upper;
            } else {
                this.chatLowerLimit = lower;
                this.chatUpperLimit = upper;
            }
            // The fragment for the visible tab is taken from the pager adapter, so only that page
            // searches again; the other pages are not updated here.
            applySearchParams(this, this.pagerAdapter.instantiateFragment(this.viewPager, this.viewPager.getCurrentItem()));
        }
    }

    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            listener = (SearchResultListener) context;
        } catch (ClassCastException e) {
        }
    }

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_search_result, container, false);
    }

    public void onDetach() {
        this.listener = null;
        super.onDetach();
    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("scope_type", this.scopeType.getScopeTypeString());
        outState.putString("extra_search_from", this.searchFrom);
        outState.putLong("chat_lower_limit", this.chatLowerLimit);
        outState.putLong("chat_upper_limit", this.chatUpperLimit);
        outState.putLong("telephone_lower_limit", this.telephoneLowerLimit);
        outState.putLong("telephone_upper_limit", this.telephoneUpperLimit);
        outState.putLong("content_lower_limit", this.contentLowerLimit);
        outState.putLong("content_upper_limit", this.contentUpperLimit);
        outState.putString("save_instance_state_search_word", this.searchWord);
        outState.putString("save_instance_state_method_ids", this.methodIds);
        outState.putString("save_instance_state_style_ids", this.styleIds);
        outState.putString("save_instance_state_region_ids", this.regionIds);
        outState.putBoolean("backNavigation", true);
    }

    /**
     * Chat pages get the chat range, telephone pages the telephone range and mail pages no range;
     * any other type, or null, fails every instanceof and is left alone.
     */
    public static void applySearchParams(SearchResultFragment fragment, Fragment currentFragment) {
        if (currentFragment instanceof FortuneTellerSearchFragment) {
            ((FortuneTellerSearchFragment) currentFragment).applySearchFilters(fragment.methodIds, fragment.styleIds, fragment.regionIds, fragment.chatLowerLimit, fragment.chatUpperLimit, fragment.searchWord, fragment.searchFrom);
        } else if (currentFragment instanceof TellerSearchFragment) {
            ((TellerSearchFragment) currentFragment).updateSearch(fragment.methodIds, fragment.styleIds, fragment.regionIds, fragment.telephoneLowerLimit, fragment.telephoneUpperLimit, fragment.searchWord, fragment.searchFrom);
        } else if (currentFragment instanceof SearchMailFragment) {
            ((SearchMailFragment) currentFragment).updateSearchQuery(fragment.methodIds, fragment.styleIds, fragment.regionIds, fragment.searchWord, fragment.searchFrom);
        }
    }

    /**
     * The comma-joined ids without the given one.
     */
    public static String dropId(String ids, long id) {
        // Wrapping in commas lets each id, first and last included, match only as a whole, so
        // removing 12 leaves 112 alone. For example, "3,12,7" becomes ",3,12,7,", then ",3,7,",
        // then "3,7", and removing the only id gives an empty string. Adjacent duplicates share a
        // comma, so "12,12" with 12 yields "12".
        return ("," + ids + ",").replace("," + id + ",", ",").replaceAll("^,|,$", "");
    }
}
