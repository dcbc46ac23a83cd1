/*
 * Feeds a ViewPager from one of two tab enums: tabType 0 takes pages, counts and titles from
 * HistoryTab, and any other value takes them from BonusTab. Positions become enum values through
 * valueOf, so the page count and the position lookups must come from the same enum.
 */
package jp.veltador.dallaren;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import jp.veltador.dallaren.view.BonusTabAdapter;

public final class HistoryPagerAdapter extends FragmentPagerAdapter implements BonusTabAdapter {

	public final int tabType;

	public HistoryPagerAdapter(FragmentManager fm, int tabType) {
		super(fm);
		this.tabType = tabType;
	}

	@Override
	public Fragment getItem(int position) {
		switch (tabType) {
			case 0:
				return HistoryTab.valueOf(position).createFragment();
			default:
				return BonusTab.valueOf(position).createFragment();
		}
	}

	@Override
	public int getCount() {
		switch (tabType) {
			case 0:
				return HistoryTab.getPageCount();
			default:
				return BonusTab.getPageCount();
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		switch (tabType) {
			case 0:
				return HistoryTab.getTitle(HistoryTab.valueOf(position));
			default:
				return BonusTab.getTitle(BonusTab.valueOf(position));
		}
	}

	/**
	 * Both branches call instantiateItem, which in FragmentPagerAdapter returns the fragment the
	 * FragmentManager already holds for that position when one exists, rather than building a new
	 * one.
	 */
	public Fragment getFragmentAt(ViewPager parent, int i) {
		switch (this.tabType) {
			case 0:
				return (Fragment) instantiateItem(parent, i);
			default:
				return (Fragment) instantiateItem(parent, i);
		}
	}

	/**
	 * Uses getLabel rather than getTitle, so the tab label can differ from the page title.
	 */
	public String getTabTitle(int position) {
		switch (this.tabType) {
			case 0:
				return HistoryTab.getLabel(HistoryTab.valueOf(position));
			default:
				return BonusTab.getLabel(BonusTab.valueOf(position));
		}
	}
}
