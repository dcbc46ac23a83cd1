/*
 * Lists purchase history in pages. The adapter wraps the histories list created in the
 * constructor. A load starts on resume and on each menu visibility change once added, and a scroll
 * listener also receives this fragment. loadHistory refuses to start while isLoading is set and
 * clears hasMore before each request, so repeated triggers cannot stack requests. The
 * CrossProcessLock built with this fragment is handed to the request task.
 */
package jp.veltador.dallaren.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import app.api.ApiRequest;
import app.api.ApiTask;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.PurchaseHistory;
import app.lock.CrossProcessLock;
import app.chat.ui.PurchaseHistoryAdapter;

public class PurchaseHistoryFragment extends BaseFragment {

	public boolean hasMore;
	public boolean isLoading;
	public boolean isFirstPage;
	
	public ListView historyList;
	public PurchaseHistoryAdapter historyAdapter;
	public ArrayList histories;
	public View footerView;

	public PurchaseHistoryFragment() {
		super();
		this.hasMore = true;
		this.isLoading = false;
		this.isFirstPage = true;
		this.histories = new ArrayList();
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Reset with the new view so a flag left from an earlier view does not block the first
		// load.
		this.isLoading = false;
		this.isFirstPage = true;
		this.historyList = ((ListView)getView().findViewById(R.id.lvPurchaseHistories));
		this.footerView = createLoadingFooter();
		// The footer goes on before setAdapter, because older ListView versions reject footers
		// added after an adapter.
		this.historyList.addFooterView(this.footerView);
		this.postShowView(footerView);
		
		this.historyAdapter = new PurchaseHistoryAdapter(getActivity(), this.histories);
		this.historyList.setAdapter(this.historyAdapter);
		
		this.historyList.setOnScrollListener(new ListPagingScrollListener(this, 5));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_purchase_history, container, false);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		if (this.hasMore) {
			loadHistory(true);
		}
	}
	
	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		
		// Menu visibility can change before the fragment is attached, and no load may start then.
		if (isAdded() == false) {
			return;
		}
		
		if (this.hasMore) {
			loadHistory(true);
		}
	}
	
	public void loadHistory(Boolean isLoadFirst) {
		if (this.isLoading) {
			return;
		}
		
		this.isLoading = true;
		this.hasMore = false;
		
		postShowView(this.footerView);
		
		CrossProcessLock mode = new CrossProcessLock(this, isLoadFirst, 27);
		
		ApiRequest request;
	
		if (isLoadFirst) {
			request  = new ApiRequest();
		} else {
			
			long lastId = 0L;
			
			if (this.historyAdapter.getCount() != 0) {
				// Pages from the id of the last loaded row: with 20 rows, item 19's id; with none,
				// 0.
				lastId = ((PurchaseHistory) this.historyAdapter.getItem(0 + this.historyAdapter.getCount() - 1)).getId();
			}
			
			request = new ApiRequest(Long.valueOf(lastId), 1);
		}
		
		new ApiTask(request, mode, getActivity(), false).execute(new Void[0]);
	}
}
