/*
 * Shows the blocked-users screen. onCreateView inflates the layout and connects a vertical
 * RecyclerView to a BlockTellerAdapter over the fragment's blockedUsers list. onActivityCreated
 * then starts the API request whose callback is built with this fragment.
 */
package jp.veltador.dallaren.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.w00;
import com.google.protobuf.v1_2;

import java.util.ArrayList;

import app.api.ApiTask;
import app.chat.ui.BlockTellerAdapter;
import app.util.RequestFactory;
import jp.veltador.dallaren.R;

/**
 * 画面 : ブロックユーザー一覧
 */
public class BlockListFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public BlockTellerAdapter adapter;
    /** 「該当するユーザーが一人もいない」の文字 */
    public TextView emptyText;

    public static final int DEFAULT_VALUE = 0;

    /**
     * Final, so the adapter created in onCreateView keeps the same list object for the fragment's
     * lifetime. It is a raw ArrayList, so its elements are untyped here.
     */
    public final ArrayList blockedUsers = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view is not attached to the container and the
        // root's layout_ attributes from the XML get no parent to apply to.
        View rootView = inflater.inflate(R.layout.fragment_block_list, null);
        recyclerView = rootView.findViewById(R.id.rvBlockList);
        emptyText = rootView.findViewById(R.id.tvNoBlockListFound);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BlockTellerAdapter(getActivity(),blockedUsers);
        adapter.adapterListener = new w00(this, 14);
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    /**
     * API でブロックリストを取得
     */
    public final void loadBlockList() {
        v1_2 callback = new v1_2(this,6);
        // The ApiTask receives the request from RequestFactory 25, the callback built above, the
        // activity and a true flag, and execute() starts it.
        new ApiTask(new RequestFactory(25), callback, getActivity(), true).execute();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the adapter and views already exist when the load starts.
        loadBlockList();
    }
}
