/*
 * Hosts a tabbed pager of search-result pages and passes shared search settings to the child page
 * fragments. onActivityCreated rebuilds the ids, search word, scope, source and price limits from
 * saved state or fragment arguments, then builds the pager, its tabs and the starting page.
 * onSaveInstanceState writes the same values back under matching keys. The public methods loop
 * over the adapter positions and act only on the three known child types, so they must not run
 * before onActivityCreated has created pagerAdapter.
 */
package jp.veltador.dallaren.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import app.search.DisplayType;
import jp.veltador.dallaren.FortuneTellersSearchActivity;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.EnumTabPagerAdapter;
import jp.veltador.dallaren.SearchScope;
import jp.veltador.dallaren.pager.ChildViewPager;

public class EmbedSearchResultFragment extends Fragment {
  /**
   * Pager, adapter and tabs are created in onActivityCreated and are null until then.
   */
  public ChildViewPager viewPager;
  public EnumTabPagerAdapter pagerAdapter;
  public TabLayout tabLayout;
  /**
   * Scope whose page opens first; stays chat when neither arguments nor saved state name one.
   */
  public SearchScope searchScopeType = SearchScope.chat;
  /**
   * Taken from arguments or saved state; stays null when neither holds it, and is saved as is.
   */
  public String searchFrom;
  public String searchWord = "";
  /**
   * searchChildren overwrites these before passing them down, so the saved state holds the latest
   * filter.
   */
  public String methodIds = "";
  public String styleIds = "";
  public String regionIds = "";
  /**
   * Chat limits go only to the chat child and telephone limits only to the phone child; the mail
   * child gets none. onActivityCreated widens them to the full long range unless saved values
   * exist.
   */
  public long chatLowerLimit;
  public long chatUpperLimit;
  public long telephoneLowerLimit;
  public long telephoneUpperLimit;

  /**
   * Clears three filter fields on each known child type and skips any other fragment. No new
   * search starts here. The middle field of each type is set to a single space, not an empty
   * string.
   */
  public final void resetChildFilters() {
    for (int i = 0; i < pagerAdapter.getCount(); i++) {
      Fragment fragment = pagerAdapter.instantiateFragment(viewPager, i);
      if (fragment instanceof FortuneTellerSearchFragment) {
        ((FortuneTellerSearchFragment) fragment).categoryFilter = "";
        ((FortuneTellerSearchFragment) fragment).rangeFilter = " ";
        ((FortuneTellerSearchFragment) fragment).areaFilter = "";
      } else if (fragment instanceof TellerSearchFragment) {
        ((TellerSearchFragment) fragment).categoryCode = "";
        ((TellerSearchFragment) fragment).genreCode = " ";
        ((TellerSearchFragment) fragment).areaCode = "";
      } else if (fragment instanceof SearchMailFragment) {
        ((SearchMailFragment) fragment).profileQuery = "";
        ((SearchMailFragment) fragment).nameQuery = " ";
        ((SearchMailFragment) fragment).area = "";
      }
    }
  }

  /**
   * The display type is written before each child's reset call, so that call already sees the new
   * value.
   */
  public final void setWaitingTellersDisplay() {
    for (int i = 0; i < pagerAdapter.getCount(); i++) {
      Fragment fragment = pagerAdapter.instantiateFragment(viewPager, i);
      if (fragment instanceof FortuneTellerSearchFragment) {
        ((FortuneTellerSearchFragment) fragment).displayType =
            DisplayType.WAITING_TELLERS_DISPLAY;
        ((FortuneTellerSearchFragment) fragment).resetSearch();
      } else if (fragment instanceof TellerSearchFragment) {
        ((TellerSearchFragment) fragment).displayType = DisplayType.WAITING_TELLERS_DISPLAY;
        ((TellerSearchFragment) fragment).resetAndReload();
      } else if (fragment instanceof SearchMailFragment) {
        ((SearchMailFragment) fragment).displayType = DisplayType.WAITING_TELLERS_DISPLAY;
        ((SearchMailFragment) fragment).resetAndSearch();
      }
    }
  }

  /**
   * Stores the ids here first so they are saved with the instance state. Children receive them in
   * the order method, style, region, the reverse of this method's parameters, each with its own
   * source tag.
   */
  public final void searchChildren(String regionIds, String styleIds, String methodIds) {
    this.regionIds = regionIds;
    this.styleIds = styleIds;
    this.methodIds = methodIds;

    for (int i = 0; i < pagerAdapter.getCount(); i++) {
      Fragment fragment = pagerAdapter.instantiateFragment(viewPager, i);
      // Chat and phone children also get their own lower and upper limit pair; the mail child
      // takes only ids and the search word.
      if (fragment instanceof FortuneTellerSearchFragment) {
        ((FortuneTellerSearchFragment) fragment).applySearchFilters(this.methodIds,
            this.styleIds,
            this.regionIds,
            chatLowerLimit,
            chatUpperLimit,
            searchWord,
            "embedSearchChat");
      } else if (fragment instanceof TellerSearchFragment) {
        ((TellerSearchFragment) fragment).updateSearch(this.methodIds,
            this.styleIds,
            this.regionIds,
            telephoneLowerLimit,
            telephoneUpperLimit,
            searchWord,
            "embedSearchPhone");
      } else if (fragment instanceof SearchMailFragment) {
        ((SearchMailFragment) fragment).updateSearchQuery(this.methodIds,
            this.styleIds,
            this.regionIds,
            searchWord,
            "embedSearchMail");
      }
    }
  }

  /**
   * Only writes the display type; unlike setWaitingTellersDisplay it starts no reset or reload.
   */
  public final void setNormalSearchDisplay() {
    for (int i = 0; i < pagerAdapter.getCount(); i++) {
      Fragment fragment = pagerAdapter.instantiateFragment(viewPager, i);
      if (fragment instanceof FortuneTellerSearchFragment) {
        ((FortuneTellerSearchFragment) fragment).displayType =
            DisplayType.NORMAL_SEARCH_DISPLAY;
      } else if (fragment instanceof TellerSearchFragment) {
        ((TellerSearchFragment) fragment).displayType = DisplayType.NORMAL_SEARCH_DISPLAY;
      } else if (fragment instanceof SearchMailFragment) {
        ((SearchMailFragment) fragment).displayType = DisplayType.NORMAL_SEARCH_DISPLAY;
      }
    }
  }

  /**
   * Ids and search word come from saved state when present, else from arguments. Scope and source
   * are read from arguments and then overridden by saved state. The pager and tabs are built only
   * after that.
   */
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // On rotate ...
    if (savedInstanceState != null) {
      // A saved string replaces the field only when non-null, so a null value keeps the current
      // default.
      if (savedInstanceState.getString("save_instance_state_method_ids")
          != null) {
        methodIds =
            savedInstanceState.getString("save_instance_state_method_ids");
      }
      if (savedInstanceState.getString("save_instance_state_style_ids")
          != null) {
        styleIds =
            savedInstanceState.getString("save_instance_state_style_ids");
      }
      if (savedInstanceState.getString("save_instance_state_region_ids")
          != null) {
        regionIds =
            savedInstanceState.getString("save_instance_state_region_ids");
      }
      if (savedInstanceState.getString("save_instance_state_search_word")
          != null) {
        searchWord =
            savedInstanceState.getString("save_instance_state_search_word");
      }

      // Again backNavigation set true to view back button
      if (getActivity() instanceof FortuneTellersSearchActivity
          && savedInstanceState.getBoolean("backNavigation", false)) {
        ((FortuneTellersSearchActivity) getActivity()).getSupportActionBar()
            .setHomeButtonEnabled(true);
        ((FortuneTellersSearchActivity) getActivity()).getSupportActionBar()
            .setDisplayHomeAsUpEnabled(true);
      }
    } else {
      // First creation only: a key absent from the arguments leaves the field's default.
      Bundle args = getArguments();
      if (args != null) {
        if (args.containsKey("extra_search_method_ids")) {
          methodIds = args.getString("extra_search_method_ids");
        }

        if (args.containsKey("extra_search_style_ids")) {
          styleIds = args.getString("extra_search_style_ids");
        }

        if (args.containsKey("extra_search_region_ids")) {
          regionIds = args.getString("extra_search_region_ids");
        }

        if (args.containsKey("search_name")) {
          searchWord = args.getString("search_name");
        }
      }
    }

    // Read on every creation, restored or not; on a restore the saved values below overwrite
    // these.
    Bundle bundle = getArguments();
    if (bundle != null) {
      if (bundle.containsKey("search_scope_type")) {
        searchScopeType = SearchScope.getSearchScopeType(
            bundle.getString("search_scope_type"));
      }

      if (bundle.containsKey("extra_search_from")) {
        searchFrom = bundle.getString("extra_search_from");
      }
    }

    // The defaults span the whole long range, so no limit applies. A restore replaces all four
    // with the saved values, which onSaveInstanceState always writes. Saved scope uses the key
    // scope_type, not the argument key search_scope_type.
    chatUpperLimit = Long.MAX_VALUE;
    telephoneUpperLimit = Long.MAX_VALUE;

    chatLowerLimit = Long.MIN_VALUE;
    telephoneLowerLimit = Long.MIN_VALUE;

    if (savedInstanceState != null) {
      searchScopeType = SearchScope.getSearchScopeType(
          savedInstanceState.getString("scope_type"));
      searchFrom = savedInstanceState.getString("extra_search_from");
      chatLowerLimit = savedInstanceState.getLong("chat_lower_limit");
      chatUpperLimit = savedInstanceState.getLong("chat_upper_limit");
      telephoneLowerLimit =
          savedInstanceState.getLong("telephone_lower_limit");
      telephoneUpperLimit =
          savedInstanceState.getLong("telephone_upper_limit");
    }

    pagerAdapter = new EnumTabPagerAdapter(getChildFragmentManager(), 4);
    // getView() is non-null here because onCreateView has already inflated the layout. The layout
    // must hold a ChildViewPager with this id, or the cast fails.
    viewPager = (ChildViewPager) getView().findViewById(R.id.viewPager);
    viewPager.setAdapter(pagerAdapter);
    viewPager.setPageTransformer(true, new SearchPageTransformer());

    // Keeps up to three pages on each side of the current one alive instead of destroying them.
    viewPager.setOffscreenPageLimit(3);
    viewPager.addOnPageChangeListener(new PageScrollOnceListener(this));

    tabLayout = (TabLayout) getView().findViewById(R.id.tabLayout);
    // Creates one tab per adapter page, so the loop below covers exactly the adapter's pages.
    tabLayout.setupWithViewPager(viewPager);

    for (int i = 0; i < tabLayout.getTabCount(); i++) {
      tabLayout.getTabAt(i).setCustomView(R.layout.item_embed_search_tab_layout);

      TextView categoryTextView = (TextView) tabLayout.getTabAt(i)
          .getCustomView()
          .findViewById(R.id.tvCategory);

      // Positions 0 to 2 get fixed titles; any later tab keeps an empty title.
      String tabTitle = "";
      switch (i) {
        case 0:
          tabTitle = "チャット";
          break;
        case 1:
          tabTitle = "電話";
          break;
        case 2:
          tabTitle = "メール";
          break;
      }

      if (categoryTextView != null) categoryTextView.setText(tabTitle);
      // Wrap-content params size each tab to its own label.
      LinearLayout.LayoutParams param =
          new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
              ViewGroup.LayoutParams.WRAP_CONTENT);
      tabLayout.getTabAt(i).view.setLayoutParams(param);
    }

    // Runs after setAdapter so the page exists; opens the restored or argument scope, or the
    // default chat scope.
    viewPager.setCurrentItem(searchScopeType.getPosition());

    // The root view must be focusable in touch mode and hold focus, or it gets no key events and
    // BackKeyListener never fires.
    getView().setFocusableInTouchMode(true);
    getView().requestFocus();
    getView().setOnKeyListener(new BackKeyListener(this));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_embed_search_result, container, false);
  }

  /**
   * Uses the same keys onActivityCreated reads, so a rotation keeps filters, scope, source and
   * limits.
   */
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("scope_type",
        searchScopeType.getScopeTypeString());
    outState.putString("extra_search_from", searchFrom);
    outState.putLong("chat_lower_limit", chatLowerLimit);
    outState.putLong("chat_upper_limit", chatUpperLimit);
    outState.putLong("telephone_lower_limit", telephoneLowerLimit);
    outState.putLong("telephone_upper_limit", telephoneUpperLimit);
    outState.putString("save_instance_state_search_word", searchWord);
    outState.putString("save_instance_state_method_ids", methodIds);
    outState.putString("save_instance_state_style_ids", styleIds);
    outState.putString("save_instance_state_region_ids", regionIds);
    // Always true, so any restore inside FortuneTellersSearchActivity turns the up button on.
    outState.putBoolean("backNavigation", true);
  }
}
