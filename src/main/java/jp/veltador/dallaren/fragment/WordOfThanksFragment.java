/*
 * Shows a teller's items in a RecyclerView backed by WordOfThanksAdapter and loads them from the
 * server page by page. onCreate reads the teller id from the arguments. onCreateView builds the
 * list. onActivityCreated resets the load state and attaches an InfiniteScrollListener. onResume
 * and menu-visibility changes call loadMore, which uses the loading flag and loadState to skip
 * requests while one is pending or once loading is Completed.
 */
package jp.veltador.dallaren.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiTask;
import app.api.PageRequest;
import com.google.protobuf.v1_2;
import jp.veltador.dallaren.R;
import app.chat.ui.ListDividerDecoration;
import app.chat.ui.WordOfThanksAdapter;

public class WordOfThanksFragment extends BaseFragment {
    public boolean loading = false;

    public long tellerId;
    public ListLoadState loadState;

    public WordOfThanksAdapter adapter;
    public static final int DEFAULT_ID = 0;

    public WordOfThanksFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing a null root means the layout's root view gets no layout params from a parent.
        View view = inflater.inflate(R.layout.fragment_word_of_thanks, null);
        this.adapter = new WordOfThanksAdapter(this.getActivity());
        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.llWordOfThanksContainer);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this.adapter);
        recyclerView.addItemDecoration(new ListDividerDecoration(this.adapter.context));
        return view;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The state is reset whenever the activity is recreated, so the first loadMore afterwards
        // is allowed to send a request.
        this.loading = false;
        this.loadState = ListLoadState.NeedData;
        RecyclerView targetRecyclerView = (RecyclerView)this.getView().findViewById(R.id.llWordOfThanksContainer);
        targetRecyclerView.addOnScrollListener(new InfiniteScrollListener(this, targetRecyclerView));
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.getActivity() != null) {
            this.loadMore();
        }

    }

    @Override
    public final void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        // This runs when the fragment's menu visibility changes, for example when it is shown in a
        // pager. The loading guard in loadMore keeps repeated calls from sending duplicate
        // requests.
        if (this.getActivity() != null) {
            this.loadMore();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            // getLong returns 0 if the teller_id argument is absent.
            this.tellerId = this.getArguments().getLong("teller_id");
        }

    }

    // Requests the page following the last loaded item.
    public final void loadMore() {
        if (!this.loading && this.loadState != ListLoadState.Completed) {
            this.loading = true;
            v1_2 callback = new v1_2(this, 25);
            // The cursor is the id of the last loaded item. With an empty or null adapter it is
            // DEFAULT_ID, 0. For example, if the last item's id is 812, the request asks for the
            // page after 812.
            PageRequest request = new PageRequest(this.tellerId, this.adapter != null && this.adapter.items.size() > 0 ? this.adapter.getItemId(this.adapter.items.size() - 1) : DEFAULT_ID, 0);
            (new ApiTask(request, callback, this.getActivity(), false)).execute(new Void[0]);
        }
    }
}
