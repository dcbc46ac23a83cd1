/*
 * Pager adapter whose pages come from one of seven tab enums, chosen by tabKind. getCount, getItem
 * and getPageTitle each switch on tabKind and ask the chosen enum for its page count, the fragment
 * at a position, or its title. getCount and getItem send kind 6 and any value outside 0–5 to
 * SettingsTab.
 */
package jp.veltador.dallaren;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import jp.veltador.dallaren.fragment.HistoryTab;
import jp.veltador.dallaren.fragment.HomeType;
import jp.veltador.dallaren.fragment.SettingsTab;

public final class EnumTabPagerAdapter extends FragmentPagerAdapter {
    /**
     * 0 ProfileTab, 1 FortuneTab, 2 SearchScope, 3 ShopTab, 4 HistoryTab, 5 HomeType, 6 and others
     * SettingsTab.
     */
    public final int tabKind;
    /**
     * Set only by the three-argument constructor; it stays null with the two-argument one.
     */
    public Object tabSource;

    public EnumTabPagerAdapter(FragmentManager fragmentManager, int i) {
        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page's fragment
        // is resumed.
        super(fragmentManager, 1);
        this.tabKind = i;
    }

    /**
     * Every branch is the same: it returns what instantiateItem yields for position i, cast to
     * Fragment.
     */
    public final Fragment instantiateFragment(ViewPager viewPager, int i) {
        switch (this.tabKind) {
            case 2:
                return (Fragment) instantiateItem(viewPager, i);
            case 4:
                return (Fragment) instantiateItem(viewPager, i);
            default:
                return (Fragment) instantiateItem(viewPager, i);
        }
    }

    @Override
    public final int getCount() {
        switch (this.tabKind) {
            case 0:
                return ProfileTab.getPageCount();
            case 1:
                return FortuneTab.getPageCount();
            case 2:
                return SearchScope.getPageCount();
            case 3:
                return ShopTab.getPageCount();
            case 4:
                return HistoryTab.getPageCount();
            case 5:
                return HomeType.getPageCount();
            default:
                return SettingsTab.getPageCount();
        }
    }

    /**
     * Position i must lie in [0, getCount()) for the chosen enum's valueOf.
     */
    @Override
    public final Fragment getItem(int i) {
        switch (this.tabKind) {
            case 0:
                return ProfileTab.valueOf(i).createFragment();
            case 1:
                return FortuneTab.valueOf(i).createFragment();
            case 2:
                return SearchScope.valueOf(i).createFragment();
            case 3:
                return ShopTab.valueOf(i).createFragment();
            case 4:
                return HistoryTab.valueOf(i).createFragment();
            case 5:
                return HomeType.valueOf(i).createFragment();
            default:
                return SettingsTab.valueOf(i).createFragment();
        }
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        // Title sources differ per kind: some enums use a static titleOf and others use
        // getTabName. Kind 1 and values above 6 fall to the base getPageTitle, which returns null.
        switch (this.tabKind) {
            case 0:
                return ProfileTab.titleOf(ProfileTab.valueOf(i));
            case 1:
            default:
                return super.getPageTitle(i);
            case 2:
                return SearchScope.valueOf(i).getTabName();
            case 3:
                return ShopTab.titleOf(ShopTab.valueOf(i));
            case 4:
                return HistoryTab.valueOf(i).getTabName();
            case 5:
                return HomeType.titleOf(HomeType.valueOf(i));
            case 6:
                return SettingsTab.titleOf(SettingsTab.valueOf(i));
        }
    }

    public EnumTabPagerAdapter(Object obj, FragmentManager fragmentManager, int i) {
        // Uses the one-argument super constructor, so this adapter keeps the base class's default
        // behavior rather than behavior 1.
        super(fragmentManager);
        this.tabKind = i;
        this.tabSource = obj;
    }
}
