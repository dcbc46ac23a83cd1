/*
 * Shows a paged list of DirectMessageThread rows in a ListView with a loading footer and
 * swipe-to-refresh. loadNews is gated by the loading and hasMore flags. It starts an ApiTask whose
 * request carries the id of the last row as a cursor, and ResultCallbackTask receives the result.
 * Pull-to-refresh, and onResume when refreshOnResume is set, reset hasMore and reload from the
 * start. A block-teller broadcast receiver lives on the application context from onCreateView
 * until onDestroy. onActivityResult marks a row read, using the request code as its position.
 */
package jp.veltador.dallaren.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.couchdb.model.DirectMessageThread;

import app.api.ApiTask;
import app.chat.ui.HistoryAdapter;
import app.lock.IntentFilterFactory;
import app.receiver.MultiplexReceiver;

public class NewsFromTellerFragment2 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Set in loadNews, and within this class cleared only by onActivityCreated; while true,
     * loadNews, onRefresh and the onResume reload all return without loading.
     */
    public boolean loading = false;
    /**
     * When false, loadNews does nothing; onRefresh and the onResume reload set it back to true
     * first.
     */
    public boolean hasMore = true;
    public HistoryAdapter newsAdapter;
    public TextView emptyView;
    public ListView newsList;
    public SwipeRefreshLayout swipeRefresh;
    public View footerView;
    public final Handler handler = new Handler();
    public SimpleCallback parentListener = null;
    /**
     * One-shot flag: onResume clears it even when a load in progress made it skip the reload.
     */
    public boolean refreshOnResume = false;
    public MultiplexReceiver blockReceiver;
    public final ViewUpdateTask scrollListener = new ViewUpdateTask(this, 11);

    public final void loadNews(Boolean isFooter, boolean clear) {
        if (!this.loading && this.hasMore) {
            this.loading = true;
            this.postShowView(this.footerView);
            ResultCallbackTask callback = new ResultCallbackTask(1, this, isFooter);
            // Example: with clear false and 30 rows, id is that of the row at index 29; with clear
            // true or no rows it stays 0, so the request starts from the top.
            Long id = 0L;
            if (!clear) {
                // The footer is added to the ListView, not to newsAdapter, so this count covers
                // data rows only.
                if(this.newsAdapter.getCount() != 0){
                    id = (long) ((DirectMessageThread)this.newsAdapter.getItem(this.newsAdapter.getCount() - 1)).getId();
                }
            }
            com.google.android.gms.internal.ads.e_2 task = new com.google.android.gms.internal.ads.e_2(id, 27);
            ApiTask fetcher = new ApiTask(task, callback, this.getActivity(), false);
            fetcher.execute(new Void[0]);
            return;
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.loading = false;
        this.hasMore = true;
        this.newsList = (ListView)this.getView().findViewById(R.id.lvFortuneTellerNews);
        this.emptyView = (TextView)this.getView().findViewById(R.id.tvMessageEmpty);
        this.footerView = this.createLoadingFooter();
        // The footer is added before setAdapter, an order that ListView requires on API levels
        // below 19.
        this.newsList.addFooterView(this.footerView);
        this.postShowView(this.footerView);
        this.newsAdapter = new HistoryAdapter(this.getActivity(), R.layout.news_from_teller_item, new ArrayList(), 1);
        this.newsList.setAdapter(this.newsAdapter);
        newsAdapter.items = new com.google.protobuf.v1_2(this, 19);
        ListPagingScrollListener listener = new ListPagingScrollListener(this, 4);
        this.newsList.setOnScrollListener(listener);
        //swiperefresh
        this.swipeRefresh = (SwipeRefreshLayout)this.getView().findViewById(R.id.swipe_refresh_widget);
        this.swipeRefresh.setOnRefreshListener(this);
        this.loadNews(false, false);
        return;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is used as the row position. The count check skips the mark for a position
        // past the end of the list, but parentListener is still notified.
        if (data != null && data.getBooleanExtra("has_read", false)) {
            if (this.newsAdapter.getCount() > requestCode) {
                ((DirectMessageThread)this.newsAdapter.getItem(requestCode)).markAsRead();
                this.newsAdapter.notifyDataSetChanged();
            }

            if (this.parentListener != null) {
                this.parentListener.onNewsRead();
            }
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SimpleCallback) {
            this.parentListener = (SimpleCallback)activity;
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered once for the fragment's lifetime and unregistered only in onDestroy.
        if (blockReceiver == null) {
            blockReceiver = new MultiplexReceiver(this, 24);
            IntentFilter blockFilter = IntentFilterFactory.create("jp.veltador.dallaren.action.BROADCAST_BLOCK_TELLER_ACTION");
            // Registered on the application context rather than the activity, and not exported, so
            // only broadcasts sent from this app reach it.
            ContextCompat.registerReceiver(IxrerexApp.currentApp, blockReceiver, blockFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }

        View v = inflater.inflate(R.layout.fragment_news_from_fortune_teller, container, false);
        return v;
    }

    @Override
    public final void onDestroy() {
        if(blockReceiver != null){
            IxrerexApp.currentApp.unregisterReceiver(blockReceiver);
        }
        super.onDestroy();
    }

    @Override
    public final void onRefresh() {
        // A refresh that arrives while a load is running is dropped, not queued.
        if (!this.loading) {
            this.hasMore = true;
            this.loadNews(false, true);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.refreshOnResume) {
            if (!this.loading) {
                this.hasMore = true;
                this.loadNews(false, true);
            }

            this.refreshOnResume = false;
        }

    }
}
