package jp.veltador.dallaren.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Pages of the search tab's pager (EnumTabPagerAdapter kind 6, shown by SearchTopFragment):
 * search by category (page 0, which FortuneTellersSearchActivity hands the loaded tellers) and
 * search by name, each for the scope and origin that SearchTopFragment holds.
 */
public enum SettingsTab {
    Category(0, "カテゴリから探す"),
    Keyword(1, "名前から探す");

    private final int position;
    private final String title;

    SettingsTab(int position, String title) {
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
    public static SettingsTab valueOf(int position) {
        for (SettingsTab tab : values()) {
            if (tab.position == position) {
                return tab;
            }
        }
        return Category;
    }

    public Fragment createFragment() {
        Fragment fragment = this == Category ? new CategorySearchFragment() : new SearchFragment();
        Bundle args = new Bundle();
        args.putString("arg_scope_type", SearchTopFragment.searchScope.getScopeTypeString());
        args.putString("extra_search_from", SearchTopFragment.searchFrom);
        fragment.setArguments(args);
        return fragment;
    }

    public static CharSequence titleOf(SettingsTab tab) {
        return tab.title;
    }
}
