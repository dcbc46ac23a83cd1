package jp.veltador.dallaren.fragment;

import androidx.fragment.app.Fragment;

/**
 * Pages of the settings pager (EnumTabPagerAdapter kind 6): the tellers the user has blocked.
 */
public enum SettingsTab {
    BlockList(0, "ブロックリスト");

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
        return BlockList;
    }

    public Fragment createFragment() {
        return new BlockListFragment();
    }

    public static CharSequence titleOf(SettingsTab tab) {
        return tab.title;
    }
}
