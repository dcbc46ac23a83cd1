package jp.veltador.dallaren;

import androidx.fragment.app.Fragment;

import jp.veltador.dallaren.fragment.SecondTutorialFragment;

/**
 * Pages of the new user's tutorial pager (EnumTabPagerAdapter kind 1): the page that asks for
 * gender and birthday. The pager shows no titles.
 */
public enum FortuneTab {
    tabProfileInput(0);

    private final int position;

    FortuneTab(int position) {
        this.position = position;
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
    public static FortuneTab valueOf(int position) {
        for (FortuneTab tab : values()) {
            if (tab.position == position) {
                return tab;
            }
        }
        return tabProfileInput;
    }

    public Fragment createFragment() {
        return new SecondTutorialFragment();
    }
}
