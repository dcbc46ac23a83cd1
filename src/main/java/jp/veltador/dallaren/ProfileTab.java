package jp.veltador.dallaren;

import androidx.fragment.app.Fragment;

import jp.veltador.dallaren.fragment.TellerDetailFragment;

/**
 * Pages of the teller detail pager (EnumTabPagerAdapter kind 0): the teller's profile, which
 * takes the teller from the detail screen.
 */
public enum ProfileTab {
    tabTellerProfile(0, "プロフィール");

    private final int position;
    private final String title;

    ProfileTab(int position, String title) {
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
    public static ProfileTab valueOf(int position) {
        for (ProfileTab tab : values()) {
            if (tab.position == position) {
                return tab;
            }
        }
        return tabTellerProfile;
    }

    public Fragment createFragment() {
        return new TellerDetailFragment();
    }

    public static CharSequence titleOf(ProfileTab tab) {
        return tab.title;
    }
}
