/*
 * Lists news posts from fortune tellers in a pull-to-refresh ListView. loadNews sends one API
 * request whose results are handled by a callback dispatcher. It runs when the views are set up,
 * on each pull-to-refresh, and on resume when reloadOnResume is set. A receiver for the
 * block-teller broadcast is registered on the application context when the view is created and
 * unregistered on destroy.
 */
package jp.veltador.dallaren.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiTask;
import app.api.MiscApiTask;
import app.chat.ui.HistoryAdapter;
import app.lock.IntentFilterFactory;
import app.receiver.MultiplexReceiver;

import java.util.ArrayList;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;

public class NewsFromTellerFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    public ListView listView;
    public HistoryAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public boolean reloadOnResume = false;
    public MultiplexReceiver tellerBlockReceiver;
    public final Handler handler = new Handler();
    public final ViewUpdateTask reloadTask = new ViewUpdateTask(this, 10);

    public final void loadNews() {
        // There is no in-flight guard, so each refresh or resume starts a separate request.
        CallbackDispatcher callback = new CallbackDispatcher(this, 9);
        new ApiTask(new MiscApiTask(1, 0), callback, this.getActivity(), false).execute(new Void[0]);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.listView = (ListView) this.getView().findViewById(R.id.lvFortuneTellerNews);
        // The adapter starts with an empty list, so the list is blank until a load fills it.
        this.adapter = new HistoryAdapter(this.getActivity(), R.layout.news_from_teller_item, new ArrayList(), 3);
        this.listView.setAdapter(this.adapter);
        this.adapter.v = new com.google.protobuf.v1_2(this, 18);
        // This scroll listener keeps swipe-to-refresh enabled only while the list is at its top.
        NewsListScrollListener listener = new NewsListScrollListener(this);
        this.listView.setOnScrollListener(listener);
        this.swipeRefresh = (SwipeRefreshLayout) this.getView().findViewById(R.id.swipe_refresh_widget);
        this.swipeRefresh.setOnRefreshListener(this);
        this.loadNews();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any receiver left from an earlier view creation is unregistered first, so recreating the
        // view does not leave two registered.
        if (this.tellerBlockReceiver != null) {
            IxrerexApp.currentApp.unregisterReceiver(this.tellerBlockReceiver);
        }
        MultiplexReceiver receiver = new MultiplexReceiver(this, 23);
        this.tellerBlockReceiver = receiver;
        IntentFilter filter = IntentFilterFactory.forAction("jp.veltador.dallaren.action.BROADCAST_BLOCK_TELLER_ACTION");
        // Registered on the application context, so it outlives the view and is unregistered
        // explicitly. Flag 4 is ContextCompat.RECEIVER_NOT_EXPORTED.
        ContextCompat.registerReceiver(IxrerexApp.currentApp, receiver, filter, 4);
        View view = inflater.inflate(R.layout.fragment_news_from_fortune_teller, container, false);
        return view;
    }

    @Override
    public final void onDestroy() {
        if (this.tellerBlockReceiver != null) {
            IxrerexApp.currentApp.unregisterReceiver(this.tellerBlockReceiver);
        }

        super.onDestroy();
    }

    @Override
    public final void onRefresh() {
        this.loadNews();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // One load at the next resume, then the flag is cleared.
        if (this.reloadOnResume) {
            this.loadNews();
            this.reloadOnResume = false;
        }

    }
}
