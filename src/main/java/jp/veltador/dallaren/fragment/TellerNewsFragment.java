/*
 * Fragment that shows teller news in a RecyclerView with swipe-to-refresh and reloads it from the
 * server. onCreateView registers a single MultiplexReceiver on the application context for the
 * block-teller broadcast, and onDestroy unregisters it. onActivityCreated sets up the list,
 * adapter and refresh layout, then starts the first load. Later loads come from a swipe, or from
 * onResume while pendingRefresh is set. Each load sends an ApiTask whose response goes to a
 * callback that holds this fragment.
 */
package jp.veltador.dallaren.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import app.api.ApiTask;
import app.api.MiscApiTask;
import app.lock.IntentFilterFactory;
import app.receiver.MultiplexReceiver;
import app.chat.ui.TellerNewsAdapter;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;

public class TellerNewsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * The adapter is built over this same list instance, so changes to the list show up only after
     * the adapter is notified.
     */
    public final ArrayList items = new ArrayList<>();
    public RecyclerView recyclerView;
    public TellerNewsAdapter adapter;
    public boolean pendingRefresh = false;

    public final Handler handler = new Handler();
    public final ViewUpdateTask refreshTask = new ViewUpdateTask(this, 19);

    public MultiplexReceiver receiver;


    public SwipeRefreshLayout refreshLayout;

    public TellerNewsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getInt("ARG_CURRENT_PAGER_POSITION");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The null check stops onCreateView, which runs again whenever the view is recreated, from
        // registering a second receiver.
        if (receiver == null) {
            receiver = new MultiplexReceiver(this, 29);
            IntentFilter f = IntentFilterFactory.createFilter("jp.veltador.dallaren.action.BROADCAST_BLOCK_TELLER_ACTION");
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. The receiver
            // lives on the application context rather than the activity, so onDestroy must
            // unregister it.
            ContextCompat.registerReceiver(IxrerexApp.currentApp, receiver, f, ContextCompat.RECEIVER_NOT_EXPORTED);
        }


        return inflater.inflate(R.layout.fragment_teller_news, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = (RecyclerView) getView().findViewById(R.id.rvTellerNews);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new TellerNewsAdapter(getActivity(), items);
        // The adapter gets a UserCacheWriter and a config object, both bound to this fragment,
        // before it is attached to the list.
        adapter.fragment = new UserCacheWriter(this);
        adapter.protoConfig = new com.google.protobuf.v1_2(this, 24);
        recyclerView.setAdapter(adapter);

        (refreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.swipe_refresh_widget)).setOnRefreshListener(this);

        // The first load starts only after the adapter and refresh layout are in place.
        loadNews();
    }

    @Override
    public void onDestroy() {
        // Pairs with the one-time registration in onCreateView.
        if(receiver != null)
            IxrerexApp.currentApp.unregisterReceiver(receiver);

        super.onDestroy();
    }

    @Override
    public void onRefresh(){
        loadNews();
    }
    @Override
    public void onResume() {
        super.onResume();

        if (pendingRefresh) {
            loadNews();
            // The flag is cleared right after the load starts, so each pending request gives one
            // reload.
            pendingRefresh = false;
        }
    }

    public void loadNews() {

        // Every call sends a new request with no check for one already running, so a swipe during
        // a load sends another.
        com.android.billingclient.api.i0_2 ftCallback = new com.android.billingclient.api.i0_2(18, this, false);
        new ApiTask(new MiscApiTask(1, 0), ftCallback, getActivity(), false)
                .execute();
    }
}
