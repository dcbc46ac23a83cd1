/*
 * Keeps a search result screen in step with its pager while it scrolls, applying the search
 * parameters to the page's fragment and updating scopeType.
 */
package jp.veltador.dallaren;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

	public final SearchResultFragment owner;

	public PageChangeListener(SearchResultFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPageSelected(int i) {
	}

	/**
	 * ViewPager calls this on every scroll frame, with i as the leftmost visible page. When
	 * swiping from page 0 to page 1, the scope stays at page 0 until page 1 is fully in view.
	 */
	@Override
	public void onPageScrolled(int i, float v, int i2) {
		SearchResultFragment owner = this.owner;
		Fragment fragment = owner.pagerAdapter.instantiateFragment(owner.viewPager, i);
		SearchResultFragment.applySearchParams(owner, fragment);
		owner.scopeType = SearchScope.valueOf(i);
	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}
}
