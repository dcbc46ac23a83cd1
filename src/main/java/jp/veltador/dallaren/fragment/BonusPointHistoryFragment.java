/*
 * Shows a paged list of bonus point history entries, with a loading footer and an optional
 * expiring-soon notice. onActivityCreated wires the list, footer, adapter and a
 * ListPagingScrollListener of kind 0. onResume, setMenuVisibility and that listener all funnel
 * into loadMore. loadMore requests the page after the last loaded entry through ApiTask. The
 * loading, hasMoreItems and needsLoad flags keep requests from overlapping.
 */
package jp.veltador.dallaren.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import app.api.ApiTask;
import app.lock.CrossProcessLock;
import app.chat.ui.MultiModeListAdapter;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.BonusPointHistory;

public class BonusPointHistoryFragment extends BaseFragment {

    /**
     * onResume and setMenuVisibility start a load only while this is true; loadMore clears it once
     * a load actually starts.
     */
    public boolean needsLoad = true;   // ロード判定用フラグ
    public boolean loading = false;    // ロード中フラグ
    public boolean hasMoreItems = true; // 次ページが存在するか

    /**
     * Backing list handed to the adapter; the last entry's id is the paging cursor in loadMore.
     */
    public ArrayList<BonusPointHistory> items = new ArrayList<>();
    public MultiModeListAdapter adapter;

    public ListView historyList;
    /**
     * Read once in onActivityCreated; changing it afterwards does not by itself update
     * expiredSoonText.
     */
    public boolean expiredSoonVisible = false;

    public TextView expiredSoonText;
    public View footerView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // ローディング系フラグの初期化
        this.loading = false;
        this.hasMoreItems = true;

        this.historyList = (ListView) getView().findViewById(R.id.lvBonusPointHistories);
        this.expiredSoonText = (TextView) getView().findViewById(R.id.tvExpiredSoon);

        footerView = createLoadingFooter();
        // The footer is added before setAdapter, since on older platform versions ListView accepts
        // footers only before an adapter is set.
        this.historyList.addFooterView(footerView);
        postShowView(footerView);

        this.adapter = new MultiModeListAdapter(this.getActivity(), R.layout.purchase_history_item, items, 0);
        this.historyList.setAdapter(adapter);
        // Kind 0 makes the listener treat this fragment as its bonus point history owner and call
        // loadMore(true) near the list end.
        this.historyList.setOnScrollListener(new ListPagingScrollListener(this, 0));

        this.expiredSoonText.setVisibility(expiredSoonVisible ? View.VISIBLE: View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_bonus_point_history, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsLoad) {
            loadMore(false);
        }
    }

    @Override
    public void setMenuVisibility(final boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Skips the load while the fragment is not attached, when getActivity would return null.
        if (this.isAdded()) {
            if (needsLoad) {
                loadMore(false);
            }
        }
    }

    // 履歴読込
    public void loadMore(Boolean loadMore) {

        // Drops the call while a request is in flight or after the last page, so repeated scroll
        // events cannot stack requests.
        if (this.loading || !this.hasMoreItems) {
            return;
        }

        this.needsLoad = false;
        this.loading = true;
        postShowView(footerView);

        CrossProcessLock cp = new CrossProcessLock(BonusPointHistoryFragment.this, loadMore, 18);
        // The cursor is 0 for an empty list, otherwise the id of the last loaded entry; with three
        // entries whose last id is 512, the request carries 512.
        long historyId = 0;
        if (this.adapter.getCount() != 0) {
            historyId = ((BonusPointHistory) this.adapter.getItem(this.adapter.getCount() - 1)).getId();
        }
        com.google.android.gms.internal.ads.e_2 request = new com.google.android.gms.internal.ads.e_2(Long.valueOf(historyId), 26);
        // The lock object built above goes to ApiTask together with the request, carrying this
        // fragment and the loadMore flag.
        new ApiTask(request, cp, this.getActivity(), false).execute();
    }
}
