/*
 * Shows a paged, pull-to-refresh list in a RecyclerView for a chosen MailRankingType, with a
 * banner header above it and a loading footer below it. onActivityCreated restores or picks the
 * ranking type and records it in the app module. It then wraps the list adapter in a header/footer
 * adapter and an animated adapter. onResume, setMenuVisibility, onRefresh and onSelected all lead
 * into loadNextPage, which uses the shared isLoading, needsLoad and nextOffset fields to avoid
 * overlapping requests and to put off a load until the views exist. clearContent puts off a full
 * reload until the next onResume.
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

import java.util.ArrayList;

import app.api.ApiTask;
import app.billing.TopScreenBannerView;
import app.chat.ui.FortuneTellerFlaggedAdapter;
import app.chat.ui.HeaderFooterAdapter;
import app.dialog.SelectionListener;
import app.ui.animation.BaseAnimatedAdapter;
import app.ui.animation.DefaultAnimatedAdapter;
import com.google.android.gms.internal.ads.q3_2;
import jp.veltador.dallaren.ActionCallback;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.TopPagerActivity;
import jp.veltador.dallaren.view.BannerState;
import sharing.ClickHandler;

public class FavoriteListFragment extends CampaignFragment implements SwipeRefreshLayout.OnRefreshListener, ActionCallback, SelectionListener<MailRankingType>, SelectionCallback {
    public RecyclerView recyclerView;
    public FortuneTellerFlaggedAdapter adapter;
    /**
     * Raw list handed to the adapter when it is created; appendItems grows it.
     */
    public ArrayList tellers = new ArrayList<>();
    /**
     * True when a load was asked for but could not start yet; onResume and setMenuVisibility start
     * it then.
     */
    public boolean needsLoad = true;
    /**
     * Set when a request starts and never cleared in this class, so while it is true every load
     * entry point returns early.
     */
    public boolean isLoading = false;
    public View bannerHeader;
    public View loadingView;
    public boolean hasBannerHeader = false;
    public boolean hasMore = true;
    /**
     * Paging position; it is reset to 0 to restart from the first page, and Waiting requests send
     * nextOffset + 1.
     */
    public long nextOffset = 0;
    public MailRankingType rankingType = MailRankingType.Waiting;

    public boolean isSample;
    public SwipeRefreshLayout swipeRefresh;
    public TopScreenBannerView binding;
    public boolean reloadPending = false;
    public final Handler handler = new Handler();
    public final ViewUpdateTask loadTask = new ViewUpdateTask(this, 5);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_fortune_tellers_mail, null);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

        // binding stays null until onActivityCreated builds it.
        if (binding != null) {
            binding.stopAutoScroll();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as text and parsed back with MailRankingType.toRankingType in onActivityCreated.
        outState.putString("ranking_type", rankingType.toString());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // savedInstance
        if (savedInstanceState != null) {
            // On recreation the saved type wins over any intent extra, and every branch updates
            // the app module to match.
            rankingType = MailRankingType.toRankingType
                    (savedInstanceState.getString("ranking_type"));
            IxrerexApp.instance.appModule.setMailRankingType(rankingType);
        } else {
            rankingType = MailRankingType.Waiting;
            IxrerexApp.instance.appModule.setMailRankingType(rankingType);
            // With no saved state, an extra of type MailRankingType overrides the Waiting default;
            // an extra of any other type is ignored.
            if (getActivity().getIntent().hasExtra("RANKING_TYPE_EXTRA")) {
                Object object = getActivity().getIntent().getSerializableExtra(
                        "RANKING_TYPE_EXTRA"
                );
                if (object instanceof MailRankingType) {
                    rankingType = (MailRankingType) object;
                    IxrerexApp.instance.appModule.setMailRankingType(rankingType);
                }
            }
        }

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        recyclerView = (RecyclerView) getView().findViewById(R.id.rvFortuneTellers);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new FortuneTellerFlaggedAdapter(getActivity(), tellers);
        adapter.clickListener = new com.google.protobuf.v1_2(this, 12);
        recyclerView.addOnScrollListener(new RecommendScrollListener(this));

        binding = new TopScreenBannerView(getActivity(), "mail");
        bannerHeader = binding.rootView;
        // Hidden until hasBannerHeader is set, although it is still attached as the header.
        if (!hasBannerHeader) {
            bannerHeader.setVisibility(View.INVISIBLE);
        }

        loadingView = createLoadingFooter();
        loadingView.setVisibility(View.GONE);
        // Adapters from inside out: the item adapter, then the header/footer wrapper, then the
        // animated wrapper that is set on the RecyclerView.
        HeaderFooterAdapter headerFooterAdapter = new HeaderFooterAdapter(adapter);
        headerFooterAdapter.configureSpanLookup(layoutManager);
        // isSample must be read before the header is assigned below; sample mode gets no banner
        // header but still gets the loading footer.
        if (getArguments() != null) {
            isSample = getArguments().getBoolean("is_sample");
        }

        if (!isSample) {
            headerFooterAdapter.header = bannerHeader;
        }

        headerFooterAdapter.footer = loadingView;

        BaseAnimatedAdapter animatedAdapter =
                new DefaultAnimatedAdapter(headerFooterAdapter);
        // Specify the custom tuned animation length
        animatedAdapter.animationDuration = 750;
        animatedAdapter.lastAnimatedPosition = 1;

        recyclerView.setAdapter(animatedAdapter);

        swipeRefresh = getView().findViewById(R.id.swipe_refresh_widget);
        swipeRefresh.setOnRefreshListener(this);

        Intent intent = getActivity().getIntent();
        // The campaign dialog opens only when the extra is present and true.
        if (intent.hasExtra("open_campaign_dialog")) {
            boolean campaign = intent.getBooleanExtra("open_campaign_dialog", false);
            if (campaign) {
                openCampaign();
            }
        }

        // Banners load again on pull-to-refresh and in onDone.
        binding.loadBanners();

        View rankingButton = binding.rankingButton;
        if (rankingButton != null) {
            rankingButton.setOnClickListener(new ClickHandler(this, 5));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Starts a load that was requested before the views existed.
        if (needsLoad) {
            loadNextPage();
        }

        // Pairs with stopAutoScroll in onPause.
        if (binding != null) {
            binding.startAutoScroll();
        }

        // The flag set by clearContent restarts the list from offset 0. If a request is still
        // running, the reload is skipped and the flag is cleared anyway.
        if (reloadOnResume) {
            if (!isLoading) {
                nextOffset = 0;
                loadNextPage();
            }
            reloadOnResume = false;
        }
    }

    public final void loadNextPage() {
        // needsLoad is cleared first so a call that is skipped is not retried. The exception is
        // when the RecyclerView does not exist yet; then it is set back to true so onResume or
        // setMenuVisibility retries.
        needsLoad = false;
        if (isLoading) {
            return;
        }

        if (recyclerView == null) {
            needsLoad = true;

            return;
        }

        // The footer becomes visible and isLoading blocks further calls before the request is
        // sent.
        loadingView.setVisibility(View.VISIBLE);
        isLoading = true;

        // Waiting builds its request from nextOffset + 1 and passes finalFirst to the callback;
        // for example, nextOffset 0 sends 1 with finalFirst true, which marks the first page.
        if (rankingType == MailRankingType.Waiting) {
            q3_2 request = new q3_2(nextOffset + 1, 3);

            boolean finalFirst = nextOffset == 0;
            com.android.billingclient.api.i0_2 callback =
                    new com.android.billingclient.api.i0_2(14, this, finalFirst);
            new ApiTask(request, callback, getActivity(), false).execute();
        } else {
            com.android.billingclient.api.i_2 request = new com.android.billingclient.api.i_2(6);
            // request.c is set to "campaign" only for Campaign; other non-Waiting types send the
            // request without it.
            if (rankingType == MailRankingType.Campaign) {
                request.c = "campaign";
            }

            CallbackDispatcher callback = new CallbackDispatcher(this, 5);
            new ApiTask(request, callback, getActivity(), false).execute();
        }
    }

    /**
     * Does nothing for a null or empty list; otherwise the items go into both fragment.tellers and
     * adapter.items before the adapter is notified.
     */
    public static void appendItems(FavoriteListFragment fragment, ArrayList fortuneTellers) {
        if (fortuneTellers == null || fortuneTellers.size() == 0) {
            return;
        }

        if (fortuneTellers.size() > 0) {
            fragment.tellers.addAll(fortuneTellers);
            fragment.adapter.items.addAll(fortuneTellers);
            fragment.adapter.notifyDataSetChanged();
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        // Runs on every visibility change, shown or hidden, but loads only when a load is pending
        // and the fragment is attached.
        if (this.getActivity() != null && needsLoad) {
            loadNextPage();
        }
    }

    @Override
    public void onSelected(MailRankingType rankingType) {
        // A selection is ignored while a request is running, so the type cannot change under a
        // load in progress.
        if (isLoading) {
            return;
        }

        // Passes the page name of the type that was active before this selection, because the
        // field is replaced only afterwards.
        com.bumptech.glide.e_2.z(this.rankingType.getTapjoyPageName());

        // The refresh spinner shows while the new type loads from offset 0.
        swipeRefresh.setRefreshing(true);
        this.rankingType = rankingType;
        if (!isLoading) {
            nextOffset = 0;
            loadNextPage();
        }
    }

    /**
     * pull to refresh
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts paging only when no request is running, but the banners reload
        // either way.
        if (!isLoading) {
            nextOffset = 0;
            loadNextPage();
        }

        binding.loadBanners();
    }


    @Override
    public void onDone() {
        binding.loadBanners();
    }

    @Override
    public void reload() {
        // Scrolls to the top only when the host is a TopPagerActivity currently on the
        // TellersForMail position; other hosts and pages are left as they are.
        if (getActivity() instanceof TopPagerActivity) {
            if (((TopPagerActivity) getActivity()).currentPosition == HomeType.TellersForMail.getPosition()) {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    public void onSelected(FragmentMode mode) {
        // Does nothing until binding and both mission views exist. NORMAL, POINT_GET and
        // SECOND_CHAT each show the mission frame with the matching BannerState; any other mode
        // hides the frame and leaves the banner state as it was.
        if (binding != null && binding.missionFrame != null && binding.missionBanner != null) {
            switch (mode) {
                case NORMAL:
                    binding.missionFrame.setVisibility(View.VISIBLE);
                    binding.missionBanner.setState(BannerState.NORMAL);
                    break;
                case POINT_GET:
                    binding.missionFrame.setVisibility(View.VISIBLE);
                    binding.missionBanner.setState(BannerState.POINT_GET);
                    break;
                case SECOND_CHAT:
                    binding.missionFrame.setVisibility(View.VISIBLE);
                    binding.missionBanner.setState(BannerState.SECOND_CHAT);
                    break;
                default:
                    binding.missionFrame.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Set by clearContent and used up by the next onResume.
     */
    public boolean reloadOnResume = false;
    @Override
    public void clearContent() {
        // Only sets the flag; the content is refreshed on the next onResume.
        reloadOnResume = true;
    }

}
