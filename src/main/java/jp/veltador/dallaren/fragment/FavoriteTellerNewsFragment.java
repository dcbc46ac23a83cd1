/*
 * Lists news from favorite tellers in a RecyclerView, with pull-to-refresh and paged loading.
 * loadNews is the single entry point. Its loading flag drops overlapping calls, and hasItems
 * decides whether the request continues after the last loaded news id or starts from 0. The first
 * load in onActivityCreated, onRefresh, and onResume when refreshOnResume is set all clear both
 * flags before loading, so each of them reloads from the top. A receiver for the block-teller
 * broadcast is registered on the application context in onCreateView and unregistered in
 * onDestroy.
 */
package jp.veltador.dallaren.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.i0_2;
import com.google.android.gms.internal.ads.w00;
import com.google.protobuf.v1_2;

import java.util.ArrayList;

import app.api.ApiRequest;
import app.api.ApiTask;
import app.lock.IntentFilterFactory;
import app.receiver.MultiplexReceiver;
import app.chat.ui.TellerNewsAdapter2;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.couchdb.model.UserNewsFromTellerShort;

public class FavoriteTellerNewsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public TellerNewsAdapter2 adapter;

    public final ArrayList<UserNewsFromTellerShort> items = new ArrayList<>();

    public boolean loading;
    public boolean hasItems;

    public LinearLayout emptyMessage;

    /**
     * 占い師ブロック通知用ブロードキャストレシーバ
     */
    public MultiplexReceiver blockReceiver;

    public boolean refreshOnResume = false;

    public final ViewUpdateTask refreshTask = new ViewUpdateTask(this, 1);

    public final Handler handler = new Handler();

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;

    public FavoriteTellerNewsFragment() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.getArguments() != null) {
            this.getArguments().getInt("ARG_CURRENT_PAGER_POSITION");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        recyclerView = getView().findViewById(R.id.rvFavoriteTellerNews);
        emptyMessage = getView().findViewById(R.id.llEmptyMessage);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new TellerNewsAdapter2(getActivity(), items);

        adapter.layoutCache = new w00(this, 15);
        adapter.imageLoader = new v1_2(this, 10);

        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new LoadMoreScrollListener4(this));

        swipeRefresh = getView().findViewById(R.id.swipe_refresh_widget);
        swipeRefresh.setOnRefreshListener(this);

        // Clearing both flags makes the first load start from id 0, even if this instance kept
        // values from an earlier view.
        loading = false;
        hasItems = false;

        loadNews(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The null check registers the receiver at most once per fragment instance, even when
        // onCreateView runs again for a recreated view. RECEIVER_NOT_EXPORTED keeps broadcasts
        // from other apps out.
        if (blockReceiver == null) {
            blockReceiver = new MultiplexReceiver(this, 17);
            IntentFilter intentFilter = IntentFilterFactory.create("jp.veltador.dallaren.action.BROADCAST_BLOCK_TELLER_ACTION");
            ContextCompat.registerReceiver(IxrerexApp.currentApp, blockReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }

        return inflater.inflate(R.layout.fragment_favorite_teller_news, container, false);
    }

    @Override
    public void onDestroy() {
        if (blockReceiver != null) {
            IxrerexApp.currentApp.unregisterReceiver(blockReceiver);
        }
        super.onDestroy();
    }

    public void loadNews(boolean force) {
        // A call made while a request is pending is dropped, not queued.
        if (loading) {
            return;
        }

        loading = true;

        // 追加読み込み時は最後のニュースのIDから続きを取得する
        ApiTask task = new ApiTask(
                new ApiRequest(hasItems && items.size() > 0 && adapter.getItemCount() > 0
                        ? items.get(items.size() - 1).getId() : 0L, 13),
                new i0_2(12, this, force),
                getActivity(),
                false
        );

        task.execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is consumed after one reload, so only the first resume after it was set
        // triggers a refresh.
        if (this.refreshOnResume) {
            this.loading = false;
            this.hasItems = false;
            loadNews(false);

            this.refreshOnResume = false;
        }
    }

    @Override
    public void onRefresh() {
        // Clearing loading first lets a pull-to-refresh start even while an earlier page request
        // is still pending.
        loading = false;
        hasItems = false;
        loadNews(false);
    }
}
