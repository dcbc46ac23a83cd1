/*
 * Lists the user's favourite tellers under a banner header, with a swipe-to-refresh gesture and a
 * loading footer. A shared preference flag, set to true by the constructor and by other screens,
 * marks data as stale. setMenuVisibility, onResume and onRetry read or clear it, and each route
 * ends in fetchTellers. fetchTellers uses the loading and needsLoad fields to skip overlapping
 * requests and to defer a load until the RecyclerView exists. onActivityCreated wires the adapters
 * from the inside out: teller adapter, header/footer wrapper, then animation wrapper.
 */
package jp.veltador.dallaren.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import app.chat.ui.FortuneTellerAdapter;
import app.chat.ui.HeaderFooterAdapter;
import app.ui.animation.BaseAnimatedAdapter;
import app.ui.animation.DefaultAnimatedAdapter;
import app.api.ApiTask;
import app.billing.TopScreenBannerView;
import app.billing.UserPrefs;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.TopPagerActivity;
import jp.veltador.dallaren.TopTabCallback;
import app.lock.MultiTask;
import app.util.RequestFactory;

public class FavoriteTellersFragment extends CampaignFragment implements SwipeRefreshLayout.OnRefreshListener, TopTabCallback {
    public RecyclerView recyclerView;
    public FortuneTellerAdapter tellerAdapter;
    public View footerView;
    public TopScreenBannerView bannerView;
    public View emptyView;
    public HeaderFooterAdapter endlessAdapter;
    public View bannerHeader;
    public final Handler handler = new Handler();
    public ArrayList tellers = new ArrayList();
    /**
     * Not posted anywhere in the code here; it is kept final so the same instance can be posted
     * and removed via handler.
     */
    public final ViewUpdateTask delayedTask = new ViewUpdateTask(this, 3);
    public boolean needsLoad = true;
    public boolean loading = false;
    /**
     * Chooses in onActivityCreated between hiding the banner header and updating the empty
     * message.
     */
    public boolean cacheReady = false;
    /**
     * Set by clearContent and consumed by the next onResume, which then refetches.
     */
    public boolean refreshPending = false;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public final void onPause() {
        super.onPause();
        TopScreenBannerView topScreenBannerView = this.bannerView;
        if (topScreenBannerView != null) {
            topScreenBannerView.stopAutoScroll();
        }
    }

    public FavoriteTellersFragment() {
        // Each new instance marks the favourites as stale, so the first visibility change or
        // resume always fetches.
        UserPrefs prefs = new UserPrefs(IxrerexApp.instance);
        prefs.setNeedToLoadFavoriteData(true);
    }

    @Override
    public final void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        UserPrefs prefs = new UserPrefs(IxrerexApp.instance);
        // The flag defaults to true, so a missing key counts as "needs loading".
        this.needsLoad = ((SharedPreferences) prefs.source).getBoolean("neet_to_load_favorite_data", true);
        if (getActivity() != null && this.needsLoad) {
            fetchTellers(false);
            // fetchTellers resets needsLoad to true only when the list view isn't built yet. In
            // that case the preference stays set, so a later call retries.
            if (!this.needsLoad) {
                prefs.setNeedToLoadFavoriteData(false);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        UserPrefs prefs = new UserPrefs(IxrerexApp.instance);
        this.needsLoad = ((SharedPreferences) prefs.source).getBoolean("neet_to_load_favorite_data", true);
        if (this.needsLoad) {
            fetchTellers(false);
            // Unlike setMenuVisibility, this clears the preference without checking whether
            // fetchTellers actually started a request.
            prefs.setNeedToLoadFavoriteData(false);
        }
        TopScreenBannerView topScreenBannerView = this.bannerView;
        if (topScreenBannerView != null) {
            topScreenBannerView.startAutoScroll();
        }
        // A clearContent call while the fragment was off screen triggers one extra fetch here.
        if (this.refreshPending) {
            fetchTellers(false);
            this.refreshPending = false;
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        this.recyclerView = (RecyclerView) getView().findViewById(R.id.rvFortuneTellers);
        this.recyclerView.setLayoutManager(layoutManager);
        View view = ((LayoutInflater) getActivity().getSystemService("layout_inflater")).inflate(R.layout.header_empty_message, (ViewGroup) null, false);
        this.emptyView = view;
        this.emptyView.setVisibility(8);
        this.tellerAdapter = new FortuneTellerAdapter(getActivity(), this.tellers);
        this.tellerAdapter.clickListener = new com.google.protobuf.v1_2(this, 11);
        this.recyclerView.addOnScrollListener(new RecyclerScrollListener(this));
        this.bannerView = new TopScreenBannerView(getActivity(), "favorite");
        this.bannerHeader = this.bannerView.rootView;
        this.footerView = createLoadingFooter();
        this.footerView.setVisibility(8);
        if (!this.cacheReady) {
            // Visibility 4 is INVISIBLE, so the header keeps its space until cached data is ready.
            this.bannerHeader.setVisibility(4);
        } else {
            updateEmptyView();
        }
        LinearLayout listFooter = new LinearLayout(getActivity());
        listFooter.setOrientation(1);
        listFooter.addView(this.emptyView);
        // The footer stacks the empty message above the loading indicator in one vertical
        // LinearLayout. This lets both sit in the single footer slot of HeaderFooterAdapter.
        listFooter.addView(this.footerView);
        this.endlessAdapter = new HeaderFooterAdapter(this.tellerAdapter);
        HeaderFooterAdapter headerFooterAdapter = this.endlessAdapter;
        headerFooterAdapter.configureSpanLookup(layoutManager);
        headerFooterAdapter.header = this.bannerHeader;
        headerFooterAdapter.footer = listFooter;
        BaseAnimatedAdapter animatedAdapter = new DefaultAnimatedAdapter(this.endlessAdapter);
        animatedAdapter.animationDuration = 750;
        // The animation wrapper is the adapter actually set on the RecyclerView, so item updates
        // must go through endlessAdapter or tellerAdapter, which it wraps.
        animatedAdapter.lastAnimatedPosition = 1;
        this.recyclerView.setAdapter(animatedAdapter);
        this.swipeRefresh = (SwipeRefreshLayout) getView().findViewById(R.id.swipe_refresh_widget);
        this.swipeRefresh.setOnRefreshListener(this);
        this.bannerView.loadBanners();
    }

    /**
     * Toggles the empty message only when its visibility must change, and only then notifies the
     * adapter. For example, an empty list with the message GONE makes it VISIBLE and refreshes. An
     * empty list with the message already VISIBLE returns without a refresh.
     */
    public final void updateEmptyView() {
        if (this.tellers.isEmpty()) {
            if (this.emptyView.getVisibility() == 0) {
                return;
            }
            this.emptyView.setVisibility(0);
        } else if (this.emptyView.getVisibility() != 0) {
            return;
        } else {
            this.emptyView.setVisibility(8);
        }
        this.endlessAdapter.notifyDataSetChanged();
    }

    public final void fetchTellers(Boolean fromStart) {
        // Cleared first, so a call that returns early because a load is in progress still counts
        // as handled.
        this.needsLoad = false;
        if (this.loading) {
            return;
        }
        if (this.recyclerView == null) {
            // Views are built in onActivityCreated. Calls that come earlier, such as from
            // setMenuVisibility, put the flag back so the load is retried.
            this.needsLoad = true;
            return;
        }
        this.footerView.setVisibility(0);
        MultiTask task = new MultiTask(25, this, fromStart);
        new ApiTask(new RequestFactory(26), task, getActivity(), false).execute(new Void[0]);
        // Set after execute. The flag stays true until something outside this class resets it, so
        // further calls return early.
        this.loading = true;
    }

    @Override
    public final void onRefresh() {
        fetchTellers(false);
        this.bannerView.loadBanners();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_fortune_tellers_favorite, (ViewGroup) null);
        return view;
    }

    @Override
    public final void reload() {
        if (getActivity() instanceof TopPagerActivity) {
            int currentTabIndex = ((TopPagerActivity) getActivity()).currentPosition;
            int target = HomeType.MyFavoriteTellers.getPosition();
            // Scrolls to the top only when the pager is already showing the favourites tab. A
            // reload aimed at another tab does nothing here.
            if (currentTabIndex == target) {
                this.recyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    public final void clearContent() {
        this.refreshPending = true;
    }

    @Override
    public final void onDone() {
        this.bannerView.loadBanners();
    }

    @Override
    public final void onRetry() {
        UserPrefs prefs = new UserPrefs(IxrerexApp.instance);
        // Clears the stale flag before fetching, so the resume and visibility hooks don't start a
        // second request for the same data.
        prefs.setNeedToLoadFavoriteData(false);
        fetchTellers(false);
    }
}
