/*
 * Scroll listener shared by six list fragments that starts the next page load when the user
 * scrolls near the bottom. kind picks the fragment type and the condition used.
 * onScrollStateChanged records whether a scroll or fling is in progress, and onScroll only loads
 * while it is. For the two news kinds, onScroll also enables pull-to-refresh only while the list
 * sits at its very top.
 */
package jp.veltador.dallaren.fragment;

import android.widget.AbsListView;

import app.util.ImageLoader;

public final class ListPagingScrollListener implements AbsListView.OnScrollListener {
	/**
	 * Must match kind: 0 BonusPointHistoryFragment, 1 GiftPointHistoryFragment, 2
	 * FavoriteNewsFragment, 3 NewsListFragment, 4 NewsFromTellerFragment2, any other
	 * PurchaseHistoryFragment; a mismatch throws ClassCastException on the first scroll.
	 */
	public final BaseFragment owner;
	/**
	 * onScroll calls that arrive while the list is idle, such as after a layout pass, load
	 * nothing.
	 */
	public boolean userScrolling;
	public final int kind;

	public ListPagingScrollListener(BaseFragment owner, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.userScrolling = false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		switch (kind) {
			case 0:
				BonusPointHistoryFragment historyFragment = (BonusPointHistoryFragment) owner;
				if (historyFragment.adapter.getCount() > 0) {
					// Index of the fourth visible row from the bottom; it is negative when fewer
					// than four rows are on screen, and the check skips getChildAt, which would
					// then return null.
					int currentIndex = historyFragment.historyList.getChildCount() - 4;
					if (currentIndex >= 0) {
						// Fires once the last visible position reaches count minus 4 and that
						// fourth-from-bottom row is fully on screen; with 30 items, last visible
						// 26 or more qualifies.
						if (historyFragment.historyList.getLastVisiblePosition() >= historyFragment.adapter.getCount() - 4 && historyFragment.historyList.getChildAt(currentIndex).getBottom() <= historyFragment.historyList.getHeight()) {
							if (this.userScrolling) {
								historyFragment.loadMore(true);
							}
						}
					}
				}
				break;
			case 1:
				GiftPointHistoryFragment giftFragment = (GiftPointHistoryFragment) owner;
				if (giftFragment.adapter.getCount() > 0) {
					int currentIndex = giftFragment.listView.getChildCount() - 4;
					if (currentIndex >= 0) {
						if (giftFragment.listView.getLastVisiblePosition() >= giftFragment.adapter.getCount() - 4 && giftFragment.listView.getChildAt(currentIndex).getBottom() <= giftFragment.listView.getHeight()) {
							if (this.userScrolling) {
								// page grows by 20 before each request that starts; while one is
								// loading, or after the last page, loadHistory sends nothing.
								if (!giftFragment.loading && giftFragment.hasMore) {
									giftFragment.page = giftFragment.page + 20;
								}
								// Called even when page was not advanced; loadHistory then returns
								// without a request.
								giftFragment.loadHistory(true);
							}
						}
					}
				}
				break;
			case 2:
				FavoriteNewsFragment newsFragment = (FavoriteNewsFragment) owner;

				if (newsFragment.listView.getChildAt(0) != null) {
					// Pull-to-refresh stays enabled only while position 0 is visible with its top
					// exactly 18 dp down; any other offset disables it mid-list.
					newsFragment.swipeRefresh.setEnabled(newsFragment.listView.getFirstVisiblePosition() == 0 && newsFragment.listView.getChildAt(0).getTop() == ImageLoader.dpToPx(18, newsFragment.getActivity()));
				}
				if (newsFragment.adapter.getCount() > 0) {
					// Uses == rather than >=, so with 30 items it fires only while the last
					// visible position is exactly 26; the child-count check runs before getChildAt
					// by short-circuit.
					if (newsFragment.listView.getLastVisiblePosition() == newsFragment.adapter.getCount() - 4 && newsFragment.listView.getChildCount() >= 4 && newsFragment.listView.getChildAt(newsFragment.listView.getChildCount() - 4).getBottom() <= newsFragment.listView.getHeight()) {
						if (this.userScrolling) {
							newsFragment.loadNews(true, false);
						}
					}
				}
				break;
			case 3:
				NewsListFragment listFragment = (NewsListFragment) owner;
				if (listFragment.adapter.getCount() > 0) {
					if (listFragment.listView.getLastVisiblePosition() == listFragment.adapter.getCount() - 4 && listFragment.listView.getChildCount() >= 4 && listFragment.listView.getChildAt(listFragment.listView.getChildCount() - 4).getBottom() <= listFragment.listView.getHeight()) {
						if (this.userScrolling) {
							listFragment.loadNextPage(true);
						}
					}
				}
				break;
			case 4:
				NewsFromTellerFragment2 tellerFragment = (NewsFromTellerFragment2) owner;

				if (tellerFragment.newsList.getChildAt(0) != null) {
					tellerFragment.swipeRefresh.setEnabled(tellerFragment.newsList.getFirstVisiblePosition() == 0 && tellerFragment.newsList.getChildAt(0).getTop() == ImageLoader.dpToPx(18, tellerFragment.getActivity()));
				}
				if (tellerFragment.newsAdapter.getCount() > 0) {
					if (tellerFragment.newsList.getLastVisiblePosition() == tellerFragment.newsAdapter.getCount() - 4 && tellerFragment.newsList.getChildCount() >= 4 && tellerFragment.newsList.getChildAt(tellerFragment.newsList.getChildCount() - 4).getBottom() <= tellerFragment.newsList.getHeight()) {
						if (this.userScrolling) {
							tellerFragment.loadNews(true, false);
						}
					}
				}
				break;
			default:
				PurchaseHistoryFragment purchaseFragment = (PurchaseHistoryFragment) owner;
				if (purchaseFragment.historyAdapter.getCount() > 0) {
					int currentIndex = purchaseFragment.historyList.getChildCount() - 4;
					// Purchase history also requires isFirstPage before it loads, and calls
					// loadHistory with false.
					if (currentIndex >= 0 && purchaseFragment.isFirstPage) {
						if (purchaseFragment.historyList.getLastVisiblePosition() >= purchaseFragment.historyAdapter.getCount() - 4 && purchaseFragment.historyList.getChildAt(currentIndex).getBottom() <= purchaseFragment.historyList.getHeight()) {
							if (this.userScrolling) {
								purchaseFragment.loadHistory(false);
							}
						}
					}
				}
				break;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (kind) {
			case 0:
				// True for both touch scrolling and flinging, false once the list settles; every
				// kind updates it the same way.
				this.userScrolling = scrollState != SCROLL_STATE_IDLE;
				break;
			case 1:
				this.userScrolling = scrollState != SCROLL_STATE_IDLE;
				break;
			case 2:
				this.userScrolling = scrollState != SCROLL_STATE_IDLE;
				break;
			case 3:
				this.userScrolling = scrollState != SCROLL_STATE_IDLE;
				break;
			case 4:
				this.userScrolling = scrollState != SCROLL_STATE_IDLE;
				break;
			default:
				this.userScrolling = scrollState != SCROLL_STATE_IDLE;
		}
	}
}
