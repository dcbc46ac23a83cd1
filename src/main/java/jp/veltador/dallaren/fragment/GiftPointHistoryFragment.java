/*
 * Fragment that shows gift point history in a ListView with a loading footer, fetching pages
 * through ApiTask requests. onActivityCreated resets the paging state, attaches the footer and an
 * adapter over the shared items list, and installs a ListPagingScrollListener. The first load runs
 * from onResume or setMenuVisibility, but only while needsLoad is true. loadHistory clears that
 * flag, so neither hook loads again until the flag is set back.
 */
package jp.veltador.dallaren.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import app.api.ApiTask;
import app.lock.CrossProcessLock;
import app.chat.ui.MultiModeListAdapter;
import jp.veltador.dallaren.R;

public class GiftPointHistoryFragment extends BaseFragment
{
	public ListView listView;
	public MultiModeListAdapter adapter;
	public View footerView;
	public boolean needsLoad = true;
	public boolean loading = false;
	public boolean hasMore = true;
	public int page = 0;
	public ArrayList<Object> items = new ArrayList<Object>();
	
	public GiftPointHistoryFragment()
	{
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{		
        return inflater.inflate(R.layout.fragment_gift_point_history, container, false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		loading = false;
		hasMore = true;
		page = 0;
		
		listView = (ListView) getView().findViewById(R.id.lvGiftPointHistories);
		
	    footerView = createLoadingFooter();
	    listView.addFooterView(footerView);
	    postShowView(footerView);

		adapter = new MultiModeListAdapter(getActivity(),
				R.layout.gift_history_item, items, 1);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new ListPagingScrollListener(GiftPointHistoryFragment.this,
				1));
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Each entry hook restarts from page 0, but only while needsLoad is still set.
		if (needsLoad) {
			page = 0;
			loadHistory(false);
		}
	}
	
	@Override
	public void setMenuVisibility(boolean menuVisible)
	{
		super.setMenuVisibility(menuVisible);
		// isAdded() skips the load when the fragment is not attached to an activity, because
		// loadHistory passes getActivity() to the request.
		if (isAdded() && needsLoad) {
			page = 0;
			loadHistory(false);
		}
	}
	
	public final void loadHistory(Boolean forceReload)
	{
		// Prevents overlapping requests and paging past the end: nothing is sent while loading is
		// true or once hasMore is false.
		if (loading || !hasMore)
			return;
			
		// needsLoad is cleared before sending, so later onResume or visibility changes do not
		// start the first load again.
		needsLoad = false;
		loading = true;
		
		// The footer is shown again for every page request, not just the first.
		postShowView(footerView);
		
		// The request key carries the current page, and the response goes to a CrossProcessLock
		// built with this fragment and forceReload.
		com.google.android.gms.internal.ads.e_2 requestKey = new com.google.android.gms.internal.ads.e_2(page);
		CrossProcessLock giftCallback = new CrossProcessLock(
				GiftPointHistoryFragment.this,
				forceReload, 22);
		new ApiTask(requestKey, giftCallback, getActivity(), false).execute();
	}
}
