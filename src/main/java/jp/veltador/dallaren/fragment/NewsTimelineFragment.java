/*
 * Shows one teller's news timeline, chosen by the "teller_id" argument, and pages through it.
 * loadNextPage is guarded by the loading flag and by loadState. It requests the page after the id
 * of the adapter's last item, or 0 when nothing is loaded. onCreateView builds the adapter and
 * list before onActivityCreated triggers the first load, so that first cursor lookup finds the
 * adapter in place.
 */
package jp.veltador.dallaren.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.w00;

import java.util.ArrayList;

import app.api.ApiTask;
import app.api.PageRequest;
import app.chat.ui.NewsTimelineAdapter;
import jp.veltador.dallaren.R;

public class NewsTimelineFragment extends BaseFragment {


    public NewsTimelineAdapter adapter;
    public RecyclerView recyclerView;
    public long tellerId;
    public final ArrayList items = new ArrayList<>();
    public LoadState loadState;

    public boolean loading = false;
    public void loadNextPage() {
        // Nothing is requested once loadState is Completed, or while a request is pending. A
        // pending load is not cancelled.
        if (loading || loadState == LoadState.Completed) {
            return;
        }

        loading = true;

        w00 callback = new w00(this, 23);
        long tellerId = this.tellerId;
        long lastId = 0;
        // For example, with three items loaded, the cursor is getItemId(2). With none loaded, or
        // no adapter yet, it stays 0.
        if (adapter != null && adapter.items.size() > 0) {
            lastId = adapter.getItemId(adapter.items.size() - 1);
        }
        PageRequest apiRequest = new PageRequest(tellerId, lastId, 1);
        ApiTask api = new ApiTask(apiRequest, callback, getActivity(), false);
        api.execute();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.getArguments() != null) {
            // tellerId stays 0 when the fragment has no arguments.
            tellerId = this.getArguments().getLong("teller_id");
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 初期データ読み込み
        loading = false;
        loadNextPage();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the container's layout params are not applied to the
        // root view.
        View root = inflater.inflate(R.layout.fragment_news_timeline, null);

        adapter = new NewsTimelineAdapter(getActivity(), items);
        adapter.listener = new CallbackDispatcher(this, 10);

        recyclerView = root.findViewById(R.id.newsTimelineRv);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new TellerListScrollListener(this));

        return root;
    }

}
