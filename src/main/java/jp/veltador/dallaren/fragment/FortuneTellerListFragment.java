/*
 * Shows a pull-to-refresh list of fortune tellers, ordered by the sort type stored in the app
 * preferences. loadItems is the single entry point for fetching. It refuses to start while
 * isLoading is set, defers the load through needsReload until the views exist, and sends either a
 * ranking request or one page of FortuneTellerSearchRequest depending on sortType. appendItems
 * adds fetched tellers to both the fragment's list and the adapter's list. Loads are triggered
 * from onResume, setMenuVisibility and swipe refresh.
 */
package jp.veltador.dallaren.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.i0_2;
import com.google.android.gms.internal.ads.w00;

import java.util.ArrayList;

import app.ui.animation.BaseAnimatedAdapter;
import app.ui.animation.DefaultAnimatedAdapter;
import app.api.ApiTask;
import app.api.FortuneTellerSearchRequest;
import app.chat.ui.FortuneTellerWithLoadingAdapter;
import app.chat.ui.HeaderFooterAdapter;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.couchdb.model.FortuneTellerShort;

public class FortuneTellerListFragment extends CampaignFragment implements SwipeRefreshLayout.OnRefreshListener {
    public FortuneTellerWithLoadingAdapter adapter;
    public ArrayList<FortuneTellerShort> items = new ArrayList();
    public View loadingView;
    public final Handler handler = new Handler();
    public boolean isFirstPage = true;
    public boolean isLoading = false;
    /**
     * Starts true, so the first onResume or visible menu change after the views exist triggers a
     * load.
     */
    public boolean needsReload = true;
    /**
     * The search asks for page pageNumber + 1, and onRefresh resets this to 0 so that a refresh
     * starts again from page 1.
     */
    public long pageNumber = 0;
    public final ViewUpdateTask reloadTask = new ViewUpdateTask(this, 4);
    public RecyclerView recyclerView;
    public ChatSortType sortType = ChatSortType.Waiting;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fortune_tellers, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The sort type is read once, when the views are built, so a change made elsewhere applies
        // only after the view is created again.
        this.sortType = IxrerexApp.instance.appModule.getFortuneTellersSortType();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        this.recyclerView = (RecyclerView) getView().findViewById(R.id.rvFortuneTellers);
        this.recyclerView.setLayoutManager(layoutManager);
        this.adapter = new FortuneTellerWithLoadingAdapter(getActivity(), this.items);
        this.adapter.clickListener = new CallbackDispatcher(this, 4);
        this.recyclerView.addOnScrollListener(new LoadMoreScrollListener6(this));
        this.loadingView = createLoadingFooter();
        this.loadingView.setVisibility(8);
        // The adapter is wrapped so that loadingView appears as a footer below the tellers, and
        // that wrapper is wrapped again to animate items for 750 ms.
        HeaderFooterAdapter wrapper = new HeaderFooterAdapter(this.adapter);
        wrapper.configureSpanLookup(layoutManager);
        wrapper.footer = this.loadingView;
        BaseAnimatedAdapter animatedAdapter = new DefaultAnimatedAdapter(wrapper);
        animatedAdapter.animationDuration = 750;
        animatedAdapter.lastAnimatedPosition = 1;
        this.recyclerView.setAdapter(animatedAdapter);
        this.swipeRefresh = (SwipeRefreshLayout) getView().findViewById(R.id.swipe_refresh_widget);
        this.swipeRefresh.setOnRefreshListener(this);
        Intent intent = getActivity().getIntent();
        // The campaign dialog opens only when the launching intent carries open_campaign_dialog
        // set to true.
        if (intent.hasExtra("open_campaign_dialog") && intent.getBooleanExtra("open_campaign_dialog", false)) {
            openCampaign();
        }
    }

    public static void appendItems(FortuneTellerListFragment self, ArrayList tellers) {
        // A null or empty list changes nothing. Otherwise the same tellers are added to both
        // lists, so they stay in step.
        if (tellers != null && tellers.size() != 0 && tellers.size() > 0) {
            self.items.addAll(tellers);
            self.adapter.items.addAll(tellers);
            self.adapter.notifyDataSetChanged();
            self.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Loads only when the fragment is attached to an activity and a reload is still pending.
        if (getActivity() != null && this.needsReload) {
            loadItems();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.needsReload) {
            loadItems();
        }
    }

    public final void loadItems() {
        // needsReload is cleared first, so a call made while another load is running is dropped
        // rather than queued.
        this.needsReload = false;
        if (!this.isLoading) {
            // Before onActivityCreated has built the views there is nowhere to show results, so
            // the flag is set again and the load waits for the next onResume or setMenuVisibility.
            if (this.recyclerView == null) {
                this.needsReload = true;
                return;
            }
            this.loadingView.setVisibility(0);
            this.isLoading = true;
            // Ranking sorts send a single request carrying the SortOrder in its c field. Waiting
            // uses the paged search and passes pageNumber == 0 to its callback, telling it whether
            // this is the first page.
            if (this.sortType.isRankingSortType()) {
                w00 request = new w00(9);
                request.c = this.sortType.getRankingSortType();
                new ApiTask(request, new w00(this, 17), getActivity(), false).execute(new Void[0]);
                return;
            }
            new ApiTask(new FortuneTellerSearchRequest(this.pageNumber + 1), new i0_2(13, this, this.pageNumber == 0), getActivity(), false).execute(new Void[0]);
        }
    }

    @Override
    public void onRefresh() {
        // A swipe made while a load is running is ignored, so it cannot reset the page counter in
        // the middle of a request.
        if (!this.isLoading) {
            this.pageNumber = 0;
            loadItems();
        }
    }
}
