package jp.veltador.dallaren;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import jp.veltador.dallaren.fragment.CategorySearchFragment;
import jp.veltador.dallaren.fragment.SearchFragment;

/**
 * Pages of the search top pager (EnumTabPagerAdapter kind 3): search by category and search by
 * name, each for the scope and origin that SearchTopFragment holds.
 */
public enum ShopTab {
    tabCategory(0, "カテゴリから探す"),
    tabKeyword(1, "名前から探す");

    private final int position;
    private final String title;

    ShopTab(int position, String title) {
        this.position = position;
        this.title = title;
    }

    public int getPosition() {
        return position;
    }

    public static int getPageCount() {
        return values().length;
    }

    /**
     * A position past the last page falls back to the first one.
     */
    public static ShopTab valueOf(int position) {
        for (ShopTab tab : values()) {
            if (tab.position == position) {
                return tab;
            }
        }
        return tabCategory;
    }

    public Fragment createFragment() {
        Fragment fragment = this == tabCategory ? new CategorySearchFragment() : new SearchFragment();
        Bundle args = new Bundle();
        args.putString("arg_scope_type", SearchTopFragment.searchScope.getScopeTypeString());
        args.putString("extra_search_from", SearchTopFragment.searchFrom);
        fragment.setArguments(args);
        return fragment;
    }

    public static CharSequence titleOf(ShopTab tab) {
        return tab.title;
    }
}
