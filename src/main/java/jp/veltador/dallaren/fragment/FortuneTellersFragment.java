/*
 * Shows a paged list of fortune tellers whose header panel holds favourite tellers and banners,
 * and supports pull-to-refresh and a ranking selector. loadTellers sends one request at a time,
 * guarded by the loading flag. For the Waiting ranking it asks for page pageOffset + 1; for any
 * other ranking it sends a ranking request. Callback objects handle the results and can append
 * them through addTellers. needsReload delays the first load until the list view exists, and
 * clearContent's refreshPending causes a reload from the first page on the next onResume.
 * Favourites load separately behind favoriteLoading.
 */
package jp.veltador.dallaren.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.d0_2;
import com.android.billingclient.api.i0_2;
import com.bumptech.glide.e_2;
import com.google.android.gms.internal.ads.w00;
import com.google.protobuf.v1_2;

import app.chat.ui.FavoriteTellerAdapter;
import app.chat.ui.FortuneTellerListAdapter;
import app.ui.animation.BaseAnimatedAdapter;
import app.ui.animation.DefaultAnimatedAdapter;
import app.api.ApiTask;
import app.api.FortuneTellerSearchRequest;
import app.billing.TopScreenBannerView;
import app.dialog.SelectionListener;
import jp.veltador.dallaren.ActionCallback;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.TopPagerActivity;
import jp.veltador.dallaren.view.BannerState;
import sharing.ClickHandler;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 占い師一覧表示
 * （チャットタブ内）
 */
public class FortuneTellersFragment extends CampaignFragment implements
        SwipeRefreshLayout.OnRefreshListener, ActionCallback, SelectionListener, SelectionCallback {
    public RecyclerView fortuneTellerList;
    public View loadingView;

    public FortuneTellerListAdapter tellerAdapter;
    /**
     * The same list backs tellerAdapter, so new rows appear after appending and notifying, as
     * addTellers does.
     */
    public final ArrayList tellers = new ArrayList<>();

    /**
     * Starts as true, so the first onResume or setMenuVisibility call loads the list; loadTellers
     * clears it and sets it again if the list view is not ready yet.
     */
    public boolean needsReload = true;
    /**
     * True while a teller request is running; while it is set, loadTellers, refresh and ranking
     * changes send no new request.
     */
    public boolean loading = false;

    public boolean favoritesVisible = false;
    public boolean pendingFirstLoad = true;
    /**
     * Zero means the first page; the search request asks for page pageOffset + 1.
     */
    public long pageOffset = 0;
    public SwipeRefreshLayout swipeRefresh;

    public RankingType rankingType = RankingType.Waiting;

    public TopScreenBannerView favoriteChatPanel;

    public View favoriteChatLayout;
    public LinearLayout favoriteChatContainer;
    public RecyclerView favoriteChatList;
    public FavoriteTellerAdapter favoriteChatAdapter;

    public boolean dataLoaded = false;
    public boolean refreshPending = false;
    public final ArrayList favoriteChats = new ArrayList<>();
    /**
     * Stops loadFavoriteChats from sending a second favourites request while one is pending.
     */
    public boolean favoriteLoading = false;

    public final Handler handler = new Handler();
    public boolean isSample;

    public final d0_2 refreshRunnable = new d0_2(this, 28);

    /**
     * 受信した占い師を一覧に追加する。
     */
    public static void addTellers(FortuneTellersFragment fragment, ArrayList list) {
        // Null or empty lists are ignored, so the adapter is notified only when rows were added.
        if (list != null && list.size() != 0 && list.size() > 0) {
            fragment.tellers.addAll(list);
            fragment.tellerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onDone() {
        favoriteChatPanel.loadBanners();
    }

    @Override
    public final void reload() {
        // Scrolls back to the top only when the hosting TopPagerActivity is showing this tab; no
        // data is fetched here.
        if (getActivity() instanceof TopPagerActivity
                && ((TopPagerActivity) getActivity()).currentPosition == HomeType.TellersForChat.getPosition()) {
            fortuneTellerList.scrollToPosition(0);
        }
    }

    @Override
    public final void clearContent() {
        // Only marks the content as stale; the actual reload happens in onResume.
        refreshPending = true;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A saved ranking is restored; otherwise the ranking is Waiting unless the intent carries
        // a RankingType extra. Each choice is also stored in appModule, and an extra of another
        // type is ignored.
        if (savedInstanceState != null) {
            rankingType = RankingType.toRankingType(savedInstanceState.getString("ranking_type"));
            IxrerexApp.instance.appModule.setChatRankingType(rankingType);
        } else {
            rankingType = RankingType.Waiting;
            IxrerexApp.instance.appModule.setChatRankingType(rankingType);

            if (getActivity().getIntent().hasExtra("RANKING_TYPE_EXTRA")) {
                Serializable serial = getActivity().getIntent().getSerializableExtra("RANKING_TYPE_EXTRA");
                if (serial instanceof RankingType) {
                    rankingType = (RankingType) serial;
                    IxrerexApp.instance.appModule.setChatRankingType(rankingType);
                }
            }
        }

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        fortuneTellerList = (RecyclerView) getView().findViewById(R.id.rvFortuneTellers);

        fortuneTellerList.setLayoutManager(layoutManager);
        tellerAdapter = new FortuneTellerListAdapter(getActivity(), tellers);
        tellerAdapter.itemListener = new FortuneTellerListCallback(this);
        tellerAdapter.itemLongListener = new v1_2(this, 8);
        fortuneTellerList.addOnScrollListener(new PagingScrollListener(this));

        // The panel's root view becomes the list header unless isSample is set.
        favoriteChatPanel = new TopScreenBannerView(getActivity(), "chat");
        favoriteChatLayout = favoriteChatPanel.rootView;
        favoriteChatContainer = (LinearLayout) favoriteChatLayout.findViewById(R.id.llFavoriteChat);
        favoriteChatList = (RecyclerView) favoriteChatLayout.findViewById(R.id.rvFavoriteChat);
        final LinearLayoutManager favoriteLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        favoriteChatList.setLayoutManager(favoriteLayoutManager);
        favoriteChatAdapter = new FavoriteTellerAdapter(getActivity(), favoriteChats);
        favoriteChatAdapter.clickHandler = new DetailHolder(this);
        favoriteChatList.setAdapter(favoriteChatAdapter);

        loadFavoriteChats();

        if (!favoritesVisible) {
            // INVISIBLE hides the favourites header but keeps its space in the layout.
            favoriteChatLayout.setVisibility(View.INVISIBLE);
        }

        // The footer stays hidden until loadTellers shows it while a request runs.
        loadingView = createLoadingFooter();
        loadingView.setVisibility(View.GONE);
        if (getArguments() != null) {
            isSample = getArguments().getBoolean("is_sample");
        }

        if(!isSample) {
            tellerAdapter.headerView = favoriteChatLayout;
        }

        tellerAdapter.footerView = loadingView;
        BaseAnimatedAdapter adapter = new DefaultAnimatedAdapter(tellerAdapter);
        adapter.animationDuration = 750;
        adapter.lastAnimatedPosition = 1;
        fortuneTellerList.setAdapter(adapter);
        swipeRefresh = (SwipeRefreshLayout) getView().findViewById(R.id.swipe_refresh_widget);
        swipeRefresh.setOnRefreshListener(this);

        //外部からキャンペーン用ダイアログを開くようにという指示があれば。
        Intent intent = getActivity().getIntent();
        if (intent.hasExtra("open_campaign_dialog")) {
            boolean openSignal = intent.getBooleanExtra("open_campaign_dialog", false);

            if (openSignal) {
                // キャンペーンダイアログ表示
                openCampaign();
            }
        }

        favoriteChatPanel.loadBanners();

        View rankingButton = favoriteChatPanel.rankingButton;
        if (rankingButton != null) {
            rankingButton.setOnClickListener(new ClickHandler(this, 4));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_fortune_tellers, null);
    }

    @Override
    public final void onPause() {
        super.onPause();

        if (favoriteChatPanel != null) {
            favoriteChatPanel.stopAutoScroll();
        }
    }

    @Override
    public final void onRefresh() {

        // 占い師リスト取得
        if (!loading) {
            // A new load from the first page starts only when none is running; favourites and
            // banners are reloaded either way.
            pageOffset = 0;
            loadTellers();
        }

        // お気に入り占い師リスト取得
        loadFavoriteChats();
        favoriteChatPanel.loadBanners();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Covers a load that loadTellers deferred because the list view did not exist yet.
        if (needsReload) {
            loadTellers();
        }

        if (favoriteChatPanel != null) {
            favoriteChatPanel.startAutoScroll();
        }

        if (refreshPending) {
            // 占い師リスト取得
            if (!loading) {
                pageOffset = 0;
                loadTellers();
            }

            // お気に入り占い師リスト取得
            loadFavoriteChats();

            refreshPending = false;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("ranking_type", rankingType.toString());
    }

    public final void loadTellers() {
        // needsReload is cleared first, so a call dropped because a load is already running is not
        // retried; only a missing list view sets it back to true for a later retry.
        needsReload = false;
        if (loading) {
            return;
        }
        if (fortuneTellerList == null) {
            needsReload = true;
            return;
        }

        loadingView.setVisibility(View.VISIBLE);
        loading = true;

        // The ranking request does not use pageOffset.
        if (rankingType != RankingType.Waiting) {

            final w00 request = new w00(9);

            request.c = rankingType.getApiRankingType();
            new ApiTask(request, new FortuneTellerListCallback(this), getActivity(), false).execute();

        } else {

            // For example, pageOffset 0 asks for page 1, and the callback is told this is the
            // first page.
            final FortuneTellerSearchRequest request = new FortuneTellerSearchRequest(pageOffset + 1, null);
            // 先頭ページの読み込みかどうか
            final boolean firstPage = pageOffset == 0;

            new ApiTask(request, new i0_2(11, this, firstPage), getActivity(), false).execute();
        }
    }

    public final void loadFavoriteChats() {

        if (favoriteLoading) {
            return;
        }
        favoriteLoading = true;

        // DetailHolder also handles clicks in the favourites adapter.
        new ApiTask(new FortuneTellerSearchRequest(1L), new DetailHolder(this), getActivity(), false).execute();
    }

    @Override
    public final void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        // setMenuVisibility can be called before the fragment has an activity, so loading waits
        // until one exists.
        if (getActivity() != null && needsReload) {
            loadTellers();
        }
    }

    @Override
    public final void onSelected(Enum anEnum) {

        // Any enum other than RankingType causes a ClassCastException here.
        RankingType newRanking = (RankingType) anEnum;

        // ランキング受信中でない場合のみ
        if (!loading) {
            // The page name comes from the ranking that was active before the switch, because
            // rankingType is reassigned afterwards.
            e_2.z(rankingType.getTapjoyPageName());
            swipeRefresh.setRefreshing(true);
            rankingType = newRanking;

            // 強制更新する。
            if (!loading) {
                pageOffset = 0;
                loadTellers();
            }
        }
    }

    @Override
    public final void onSelected(FragmentMode newMode) {

        // Mode changes are ignored until the panel and both of its mission views exist.
        if (favoriteChatPanel == null || favoriteChatPanel.missionFrame == null || favoriteChatPanel.missionBanner == null) {
            return;
        }

        switch (newMode) {
            case NORMAL:
                favoriteChatPanel.missionFrame.setVisibility(View.VISIBLE);
                favoriteChatPanel.missionBanner.setState(BannerState.NORMAL);
                break;
            case POINT_GET:
                favoriteChatPanel.missionFrame.setVisibility(View.VISIBLE);
                favoriteChatPanel.missionBanner.setState(BannerState.POINT_GET);
                break;
            case SECOND_CHAT:
                favoriteChatPanel.missionFrame.setVisibility(View.VISIBLE);
                favoriteChatPanel.missionBanner.setState(BannerState.SECOND_CHAT);
                break;
            // Modes without a case hide the mission frame entirely.
            default:
                favoriteChatPanel.missionFrame.setVisibility(View.GONE);
                break;
        }
    }
}
