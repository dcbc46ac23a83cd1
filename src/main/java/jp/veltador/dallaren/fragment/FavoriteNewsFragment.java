/*
 * Shows the user's favorite news in a paged ListView with pull-to-refresh. onActivityCreated wires
 * up the list, loading footer, adapter and scroll listener, then starts the first load. loadNews
 * is the single entry point for fetching. It is guarded by the shared loading and hasMore flags,
 * so only one request runs at a time. Swipe refresh, and onResume when needsRefresh is set,
 * restart paging from cursor 0. A receiver for the block-teller broadcast is registered on the
 * first onCreateView and unregistered in onDestroy.
 */
package jp.veltador.dallaren.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.internal.ads.w00;

import java.util.ArrayList;

import app.api.ApiRequest;
import app.api.ApiTask;
import app.chat.ui.HistoryAdapter;
import app.lock.IntentFilterFactory;
import app.receiver.MultiplexReceiver;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.couchdb.model.UserNewsFromTellerShort;

public class FavoriteNewsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public ListView listView;
    public HistoryAdapter adapter;
    public boolean loading = false;
    public boolean hasMore = true;
    public LinearLayout emptyMessageLayout;
    public SwipeRefreshLayout swipeRefresh;
    public boolean needsRefresh = false;
    public final Handler handler = new Handler();
    public final ViewUpdateTask refreshRunnable = new ViewUpdateTask(this, 9);
    public View footerView;
    public MultiplexReceiver blockReceiver;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null check stops a later onCreateView, such as after the view is rebuilt, from
        // registering a second receiver. The one receiver is unregistered only in onDestroy.
        if (blockReceiver == null) {
            blockReceiver = new MultiplexReceiver(this, 22);
            IntentFilter filter = IntentFilterFactory.createForAction("jp.veltador.dallaren.action.BROADCAST_BLOCK_TELLER_ACTION");
            // The receiver is registered on the application object with RECEIVER_NOT_EXPORTED, so
            // only broadcasts sent from within this app reach it.
            ContextCompat.registerReceiver(IxrerexApp.currentApp, blockReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        return inflater.inflate(R.layout.fragment_news_favorite, container, false);
    }

    @Override
    public final void onDestroy() {
        MultiplexReceiver multiplexReceiver = this.blockReceiver;
        if (multiplexReceiver != null) {
            IxrerexApp.currentApp.unregisterReceiver(multiplexReceiver);
        }
        super.onDestroy();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flags are reset so each new view starts paging from the first page, whatever values
        // the fields held before.
        loading = false;
        hasMore = true;
        listView = getView().findViewById(R.id.lvFavoriteNews);
        emptyMessageLayout = getView().findViewById(R.id.llEmptyMessage);
        // The footer is the loading indicator; loadNews shows it when a request starts.
        footerView = createLoadingFooter();
        listView.addFooterView(footerView);
        postShowView(footerView);
        // The adapter starts with an empty list. loadNews later reads its items as an ArrayList of
        // UserNewsFromTellerShort to find the paging cursor.
        adapter = new HistoryAdapter(getActivity(), R.layout.news_favorite_item, new ArrayList(), 2);
        listView.setAdapter(adapter);
        adapter.v = new w00(this, 21);
        ListPagingScrollListener scrollListener = new ListPagingScrollListener(this, 2);
        listView.setOnScrollListener(scrollListener);
        swipeRefresh = getView().findViewById(R.id.swipe_refresh_widget);
        swipeRefresh.setOnRefreshListener(this);
        loadNews(false, false);
    }

    @Override
    public final void onRefresh() {
        if (!loading) {
            hasMore = true;
            loadNews(false, true);
        }
    }

    /**
     * loadAll is only forwarded to the ResultCallbackTask, and isRefresh picks cursor 0. Calls
     * made while a request is running, or after hasMore has turned false, do nothing.
     */
    public final void loadNews(Boolean loadAll, boolean isRefresh) {
        if (!loading && hasMore) {
            loading = true;
            postShowView(footerView);
            // Paging continues after the id of the last loaded item unless refreshing
            ArrayList items = (ArrayList) adapter.items;
            // Example of the cursor: with no refresh and a last loaded item whose id is 512, the
            // request asks for 512. A refresh or an empty list sends 0.
            ApiRequest request = new ApiRequest(isRefresh ? 0L : items.size() == 0 ? 0L : ((UserNewsFromTellerShort) items.get(items.size() - 1)).getId(), 13);
            new ApiTask(request, new ResultCallbackTask(0, this, loadAll), getActivity(), false).execute();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // needsRefresh is cleared even when a load is already running, so in that case the refresh
        // is skipped rather than deferred.
        if (needsRefresh) {
            if (!loading) {
                hasMore = true;
                loadNews(false, true);
            }
            needsRefresh = false;
        }
    }
}
