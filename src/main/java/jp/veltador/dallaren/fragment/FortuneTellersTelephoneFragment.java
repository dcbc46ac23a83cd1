/*
 * Shows a pull-to-refresh list of fortune tellers for the telephone tab, with a banner header and
 * a loading footer, loaded page by page from the API. loadFortuneTellers is the entry point for
 * requests. It picks a waiting-list or ranking request from rankingType, refuses to overlap a
 * running load through the loading flag, and defers itself through needsLoad until the views
 * exist. Refresh, ranking-type selection, resume and menu visibility changes all reset the page or
 * trigger it. addTellers appends a non-empty page to both the fragment's list and the adapter's
 * items. The ranking type survives recreation through the saved-state bundle and is mirrored into
 * the app module.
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

import com.bumptech.glide.e_2;
import com.android.billingclient.api.i0_2;
import com.android.billingclient.api.i_2;
import com.google.android.gms.internal.ads.q3_2;
import com.google.android.gms.internal.ads.w00;
import com.google.protobuf.v1_2;

import app.api.ApiTask;
import app.billing.TopScreenBannerView;
import app.chat.ui.FortuneTellerAltAdapter;
import app.chat.ui.HeaderFooterAdapter;
import app.dialog.SelectionListener;
import app.ui.animation.BaseAnimatedAdapter;
import app.ui.animation.DefaultAnimatedAdapter;
import sharing.ClickHandler;

import java.io.Serializable;
import java.util.ArrayList;

import jp.veltador.dallaren.ActionCallback;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.TopPagerActivity;
import jp.veltador.dallaren.view.BannerState;

public class FortuneTellersTelephoneFragment extends CampaignFragment implements SwipeRefreshLayout.OnRefreshListener, ActionCallback, SelectionListener, SelectionCallback {

    /**
     * Chooses the request type in loadFortuneTellers and is saved across recreation by its
     * toString name.
     */
    public RankingType2 rankingType = RankingType2.Waiting;
    public ArrayList tellers = new ArrayList();
    public FortuneTellerAltAdapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public TopScreenBannerView telephoneHelper;
    public View telephoneView;
    public View loadingView;
    /**
     * True when a load was asked for before the views existed; onResume and setMenuVisibility run
     * the load while it is set.
     */
    public boolean needsLoad = true;
    /**
     * True while a request is in flight. loadFortuneTellers returns early while it is set, and
     * nothing in this class clears it.
     */
    public boolean loading = false;
    public boolean telephoneShown = false;
    public boolean hasMore = true;
    /**
     * Zero means the first page. The waiting request asks for page + 1, so page 0 requests page 1.
     */
    public long page = 0;
    public boolean dataLoaded = false;
    /**
     * Set by clearContent. onResume then reloads once from page 0 and clears the flag.
     */
    public boolean reloadOnResume = false;

    public final Handler handler = new Handler();
    public final ViewUpdateTask reloadTask = new ViewUpdateTask(this, 6);


    public final void loadFortuneTellers() {
        // needsLoad is cleared first and set again only when recyclerView is still null. A call
        // skipped because a load is already running therefore does not queue another one.
        this.needsLoad = false;
        if (this.loading) {
            return;
        }
        if (recyclerView == null) {
            this.needsLoad = true;
            return;
        }
        // The footer spinner is shown before the request starts.
        this.loadingView.setVisibility(View.VISIBLE);
        this.loading = true;
        RankingType2 currentType = this.rankingType;
        ApiTask task;
        if (currentType == RankingType2.Waiting) {
            // The waiting list requests page + 1 and tells its callback whether this is the first
            // page. For example, page 0 gives request page 1 with firstPage true.
            q3_2 waitingRequest = new q3_2(this.page + 1, 4);
            boolean firstPage = this.page == 0;
            i0_2 waitingCallback = new i0_2(15, this, firstPage);
            task = new ApiTask(waitingRequest, waitingCallback, this.getActivity(), false);
        } else {
            // Any other ranking type builds a ranking request, and only Campaign sets its c field
            // to campaign.
            i_2 rankingRequest = new i_2(7);
            if (currentType == RankingType2.Campaign) {
                rankingRequest.c = "campaign";
            }

            v1_2 rankingCallback = new v1_2(this, 13);
            task = new ApiTask(rankingRequest, rankingCallback, this.getActivity(), false);
        }

        task.execute(new Void[0]);
    }

    /**
     * Null or empty lists are ignored. A non-empty page is appended both to the fragment's tellers
     * and to the adapter's items, and then the adapter is notified.
     */
    public static void addTellers(FortuneTellersTelephoneFragment fragment, ArrayList list) {
        if (list != null && list.size() != 0) {
            if (list.size() > 0) {
                fragment.tellers.addAll(list);
                FortuneTellerAltAdapter tellerAdapter = fragment.adapter;
                tellerAdapter.items.addAll(list);
                tellerAdapter.notifyDataSetChanged();
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onSelected(Enum value) {
        // Ignored while a load is running. The page-name call receives the current ranking type
        // before it is replaced by the selection. Then the refresh spinner is shown and loading
        // restarts from page 0 for the new type.
        RankingType2 selectedType = (RankingType2) value;
        if (!this.loading) {
            e_2.z(this.rankingType.getTapjoyPageName());
            this.swipeRefresh.setRefreshing(true);
            this.rankingType = selectedType;
            if (!this.loading) {
                this.page = 0;
                this.loadFortuneTellers();
            }
        }
    }

    @Override
    public final void onDone() {
        this.telephoneHelper.loadBanners();
    }

    @Override
    public final void onSelected(FragmentMode fragmentMode) {
        // Acts only when the banner helper and both of its mission views exist. NORMAL, POINT_GET
        // and SECOND_CHAT show the mission frame and set the banner state of the same name; any
        // other mode hides the frame.
        if (this.telephoneHelper != null && this.telephoneHelper.missionFrame != null && this.telephoneHelper.missionBanner != null) {
            switch (fragmentMode) {
                case NORMAL:
                    this.telephoneHelper.missionFrame.setVisibility(View.VISIBLE);
                    this.telephoneHelper.missionBanner.setState(BannerState.NORMAL);
                    break;
                case POINT_GET:
                    this.telephoneHelper.missionFrame.setVisibility(View.VISIBLE);
                    this.telephoneHelper.missionBanner.setState(BannerState.POINT_GET);
                    break;
                case SECOND_CHAT:
                    this.telephoneHelper.missionFrame.setVisibility(View.VISIBLE);
                    this.telephoneHelper.missionBanner.setState(BannerState.SECOND_CHAT);
                    break;
                default:
                    this.telephoneHelper.missionFrame.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void reload() {
        // Only scrolls to the top, and only when the host TopPagerActivity's current page is the
        // telephone tellers tab. It fetches no data.
        if (this.getActivity() instanceof TopPagerActivity) {
            if (((TopPagerActivity) this.getActivity()).currentPosition == HomeType.TellersForTel.getPosition()) {
                this.recyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    public final void clearContent() {
        // Defers the reload to the next onResume instead of loading now.
        this.reloadOnResume = true;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A restored state takes priority over the intent. On a fresh start the type defaults to
        // Waiting, and the RANKING_TYPE_EXTRA extra overrides it only if it is a RankingType2.
        // Each chosen value is pushed to the app module.
        if (savedInstanceState != null) {
            this.rankingType = RankingType2.toRankingType(savedInstanceState.getString("ranking_type"));
            IxrerexApp.instance.appModule.setTelRankingType(this.rankingType);
        } else {
            this.rankingType = RankingType2.Waiting;
            IxrerexApp.instance.appModule.setTelRankingType(this.rankingType);

            if (this.getActivity().getIntent().hasExtra("RANKING_TYPE_EXTRA")) {
                Serializable extra = this.getActivity().getIntent().getSerializableExtra("RANKING_TYPE_EXTRA");
                if (extra instanceof RankingType2) {
                    this.rankingType = (RankingType2) extra;
                    IxrerexApp.instance.appModule.setTelRankingType(this.rankingType);
                }
            }
        }

        // The recycler view is assigned here, so loadFortuneTellers can only send a request from
        // this point on; earlier calls just set needsLoad.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        this.recyclerView = ((RecyclerView) this.getView().findViewById(R.id.rvFortuneTellers));
        this.recyclerView.setLayoutManager(layoutManager);
        this.adapter = new FortuneTellerAltAdapter(this.getActivity(), this.tellers);
        this.adapter.clickListener = new w00(this, 18);
        this.recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
        TopScreenBannerView bannerView = new TopScreenBannerView(this.getActivity(), "telephone");
        this.telephoneHelper = bannerView;
        this.telephoneView = bannerView.rootView;
        // The banner header stays invisible, but keeps its space, unless telephoneShown is true.
        if (!this.telephoneShown) {
            this.telephoneView.setVisibility(View.INVISIBLE);
        }

        this.loadingView = this.createLoadingFooter();
        this.loadingView.setVisibility(View.GONE);
        // The adapters are layered: the tellers adapter is wrapped with the banner header and
        // loading footer, and that is wrapped again to animate items over 750 ms.
        HeaderFooterAdapter headerFooterAdapter = new HeaderFooterAdapter(this.adapter);
        headerFooterAdapter.configureSpanLookup(layoutManager);
        headerFooterAdapter.header = this.telephoneView;
        headerFooterAdapter.footer = this.loadingView;
        BaseAnimatedAdapter animatedAdapter = new DefaultAnimatedAdapter(headerFooterAdapter);
        animatedAdapter.animationDuration = 750;
        animatedAdapter.lastAnimatedPosition = 1;
        this.recyclerView.setAdapter(animatedAdapter);
        this.swipeRefresh = (SwipeRefreshLayout) this.getView().findViewById(R.id.swipe_refresh_widget);
        this.swipeRefresh.setOnRefreshListener(this);
        Intent intent = this.getActivity().getIntent();
        // The campaign dialog opens only when the open_campaign_dialog extra is present and true.
        if (intent.hasExtra("open_campaign_dialog") && intent.getBooleanExtra("open_campaign_dialog", false)) {
            this.openCampaign();
        }

        this.telephoneHelper.loadBanners();
        View rankingButton = this.telephoneHelper.rankingButton;
        if (rankingButton != null) {
            rankingButton.setOnClickListener(new ClickHandler(this, 6));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent, so the container's layout params are not applied to the root
        // view.
        View view = inflater.inflate(R.layout.fragment_fortune_tellers_telephone, null);
        return view;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Banner auto-scroll is stopped on pause and restarted in onResume. The null check covers
        // a pause that comes before onActivityCreated.
        if (this.telephoneHelper != null) {
            this.telephoneHelper.stopAutoScroll();
        }

    }

    @Override
    public final void onRefresh() {
        // A pull-to-refresh during a running load does not restart it, but the banners reload
        // either way.
        if (!this.loading) {
            this.page = 0;
            this.loadFortuneTellers();
        }

        this.telephoneHelper.loadBanners();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The pending load runs first. If it starts, the reloadOnResume branch below sees loading
        // set and skips its own request, but it still clears the flag.
        if (this.needsLoad) {
            this.loadFortuneTellers();
        }

        if (this.telephoneHelper != null) {
            this.telephoneHelper.startAutoScroll();
        }

        if (this.reloadOnResume) {
            if (!this.loading) {
                this.page = 0;
                this.loadFortuneTellers();
            }

            this.reloadOnResume = false;
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved by name; onActivityCreated parses it back with toRankingType.
        outState.putString("ranking_type", this.rankingType.toString());
    }

    @Override
    public final void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Runs a pending load on any visibility change once an activity is attached; getActivity
        // is null before attach.
        if (this.getActivity() != null && this.needsLoad) {
            this.loadFortuneTellers();
        }

    }
}
