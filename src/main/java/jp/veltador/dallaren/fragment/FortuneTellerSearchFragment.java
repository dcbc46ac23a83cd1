/*
 * Lists fortune tellers for chat from paged API searches and lets the user change the sort order.
 * applySearchFilters stores the category, style, region, point range and name query, then restarts
 * from offset 0 through requestSearchPage. resetSearch clears the results and sends either that
 * filtered search or loadDefaultPage, depending on displayType. Each request cancels the previous
 * one, shows progressView and keeps its ApiTask in currentTask, and rankingType sets the sortOrder
 * of both kinds of request. When there are no results but suggestions exist, a separate rvSuggests
 * list shows a no-result header and the suggestions.
 */
package jp.veltador.dallaren.fragment;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.nativeAds.a_2;
import com.google.android.gms.internal.ads.w00;

import java.util.ArrayList;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;

import app.api.ApiTask;
import app.api.FortuneTellerSearchRequest;
import app.billing.UserPrefs;
import app.chat.ui.BaseListAdapter;
import app.chat.ui.ConcatenatingAdapter;
import app.chat.ui.FortuneTellerWithLoadingAdapter;
import app.chat.ui.HeaderFooterAdapter;
import app.chat.ui.NoSearchResultAdapter;
import app.chat.ui.SectionHeaderAdapter;
import app.dialog.SearchRankingType;
import app.dialog.SelectionListener;
import app.search.DisplayType;
import app.lock.IntentFilterFactory;
import app.receiver.MultiplexReceiver;
import app.support.AppHelpers;

public class FortuneTellerSearchFragment extends BaseFragment
        implements SelectionListener {
    public static final int DEFAULT_MODE;
    /**
     * Result rows shown by resultAdapter; they are cleared on every restart, and
     * notifyDataSetChanged follows each clear.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Suggestion rows that showSuggestions lists below the no-result header when items is empty.
     */
    public final ArrayList suggestions = new ArrayList();
    public SearchRankingType rankingType;
    public ApiTask currentTask;
    public boolean embedded;
    /**
     * Set back to false together with offset whenever the results are cleared.
     */
    public boolean hasNextPage = false;
    public DisplayType displayType;
    public boolean forceReload;
    /**
     * Counts the requests issued; once it is above 0, each new request cancels currentTask.
     */
    public int requestCount;
    /**
     * offset is sent as offset + 1, so 0 asks for results from position 1. minPoint and maxPoint
     * use Long.MIN_VALUE and Long.MAX_VALUE to mean no limit, and these values are left out of the
     * request.
     */
    public long offset = 0L, maxPoint, minPoint;
    /**
     * Number of results per filtered request; loadDefaultPage does not pass it.
     */
    public final long pageSize = 20L;

    public FortuneTellerWithLoadingAdapter resultAdapter;
    /**
     * rangeFilter starts as a single space, which isEmpty() does not count as empty. So
     * requestSearchPage sends a request with styleIds " " even when no other filter has been set.
     */
    public String areaFilter = "", categoryFilter = "", rangeFilter = " ", source, tagQuery = "";
    public RecyclerView resultList;
    public View progressView;
    public ImageButton rankingButton;

    /**
     * When true, the next onResume runs resetSearch once and then clears the flag.
     */
    public boolean resumeRefresh = false;
    /**
     * Created and registered at most once, in onCreateView, and unregistered in onDestroy.
     */
    public MultiplexReceiver blockReceiver;

    static {
        DEFAULT_MODE = 0;
    }

    public FortuneTellerSearchFragment() {
        this.minPoint = Long.MIN_VALUE;
        this.maxPoint = Long.MAX_VALUE;
        this.rankingType = SearchRankingType.Recommend;
        this.resumeRefresh = false;
        this.displayType = DisplayType.NORMAL_SEARCH_DISPLAY;
        this.requestCount = 0;
    }

    public final void requestSearchPage() {
        if (this.categoryFilter != null || this.rangeFilter != null || this.areaFilter != null || this.tagQuery != null) {
            // A search is sent only if some filter has content; with every filter empty nothing
            // happens, and progressView is not shown either.
            if (!this.categoryFilter.isEmpty() || !this.rangeFilter.isEmpty() || !this.areaFilter.isEmpty() || !TextUtils.isEmpty(this.tagQuery)) {
                // A newer request replaces the one still running
                if (this.requestCount > 0 && this.currentTask != null) {
                    this.currentTask.cancel(true);
                }
                this.requestCount += 1;
                this.progressView.setVisibility(View.VISIBLE);

                w00 callback = new w00(this, 26);

                // The start position is offset + 1 with a page of 20, so offset 0 asks for items
                // from position 1.
                FortuneTellerSearchRequest request = new FortuneTellerSearchRequest(this.offset + 1L, (int) this.pageSize);
                if (!this.categoryFilter.isEmpty()) {
                    // Only when source is "embedSearchChat" and the category filter is exactly
                    // "2,35" is "235" sent in its place; any other pair sends categoryFilter
                    // unchanged.
                    String categoryIds = (this.source.equals("embedSearchChat") == false) || (!this.categoryFilter.equals("2,35")) ? this.categoryFilter : "235";

                    if (!categoryIds.isEmpty()) {
                        request.methodIds = categoryIds;
                    }
                }
                if (!this.rangeFilter.isEmpty()) {
                    if (!this.rangeFilter.isEmpty()) {
                        request.styleIds = this.rangeFilter;
                    }
                }
                if (!this.areaFilter.isEmpty()) {
                    if (!this.areaFilter.isEmpty()) {
                        request.regionIds = this.areaFilter;
                    }
                }
                if (!TextUtils.isEmpty(this.tagQuery)) {
                    if (!this.tagQuery.isEmpty()) {
                        request.nameQuery = this.tagQuery;
                    }
                }

                // The sentinel values mean no bound, so a limit is sent only when one was given.
                if (this.minPoint != Long.MIN_VALUE) {
                    request.pointPriceLowerLimit = this.minPoint;
                }
                if (this.maxPoint != Long.MAX_VALUE) {
                    request.pointPriceUpperLimit = this.maxPoint;
                }
                request.type = "chat";
                request.activityLevel = "all";

                // Recommend matches none of these branches and sends no sortOrder.
                if (this.rankingType == SearchRankingType.Review) {
                    request.sortOrder = "review";
                } else if (this.rankingType == SearchRankingType.History) {
                    request.sortOrder = "history";
                } else if (this.rankingType == SearchRankingType.Point) {
                    request.sortOrder = "point";
                }
                // forceReload applies to this one request and is then cleared, so it affects only
                // the first request after it is set.
                this.currentTask = new ApiTask(request, callback, getActivity(), this.forceReload).execute(new Void[0]);
                if (this.forceReload) {
                    this.forceReload = false;
                }
            }
        }
    }

    /**
     * Both branches clear the list and hide the suggestions in the same way; only the request
     * differs, with the filtered search for NORMAL_SEARCH_DISPLAY and loadDefaultPage for any
     * other displayType.
     */
    public final void resetSearch() {
        if (this.displayType == DisplayType.NORMAL_SEARCH_DISPLAY) {
            this.offset = 0L;
            this.hasNextPage = false;
            this.items.clear();
            this.suggestions.clear();
            this.resultAdapter.notifyDataSetChanged();
            hideSuggestions();
            requestSearchPage();
        } else {
            this.offset = 0L;
            this.hasNextPage = false;
            this.items.clear();
            this.suggestions.clear();
            this.resultAdapter.notifyDataSetChanged();
            hideSuggestions();
            loadDefaultPage();
        }
    }

    /**
     * Sends an unfiltered chat search from offset + 1 that carries only the sort order, and
     * reports through FortuneTellerSearchCallbacks rather than the filtered search's callback.
     */
    public final void loadDefaultPage() {
        if (this.requestCount > 0 && this.currentTask != null) {
            this.currentTask.cancel(true);
        }
        this.requestCount += 1;
        this.progressView.setVisibility(View.VISIBLE);

        FortuneTellerSearchCallbacks callback = new FortuneTellerSearchCallbacks(this);

        FortuneTellerSearchRequest request = new FortuneTellerSearchRequest(this.offset + 1L);
        request.type = "chat";
        if (this.rankingType == SearchRankingType.Review) {
            request.sortOrder = "review";
        } else if (this.rankingType == SearchRankingType.History) {
            request.sortOrder = "history";
        } else if (this.rankingType == SearchRankingType.Point) {
            request.sortOrder = "point";
        }
        this.currentTask = new ApiTask(request, callback, getActivity(), this.forceReload).execute(new Void[0]);
        if (this.forceReload) {
            this.forceReload = false;
        }
    }

    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // With saved state, rankingType and displayType are read back from the bundle that
        // onSaveInstanceState wrote; without it, the ranking starts at Recommend and displayType
        // keeps its constructor value.
        if (bundle != null) {
            this.rankingType = SearchRankingType.toRankingType(bundle.getString("ranking_type"));
            this.displayType = (DisplayType) bundle.getSerializable("SAVED_EXTRA_DISPLAY_TYPE");
        } else {
            this.rankingType = SearchRankingType.Recommend;
        }
        // Only a standalone fragment stores its ranking type in the app preferences, under
        // search_chat_ranking_type; commit() writes synchronously.
        if (!this.embedded) {
            UserPrefs userPrefs = IxrerexApp.instance.appModule;
            ((SharedPreferences) userPrefs.source).edit().putString("search_chat_ranking_type", this.rankingType.toString()).commit();
        }
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        this.resultList = (RecyclerView) getView().findViewById(R.id.rvFortuneTellers);
        this.resultList.setLayoutManager(layoutManager);

        this.resultAdapter = new FortuneTellerWithLoadingAdapter(getActivity(), this.items);
        // Row clicks go to FortuneTellerSearchCallbacks, and LoadMoreScrollListener2 watches the
        // scrolling of resultList.
        this.resultAdapter.clickListener = new FortuneTellerSearchCallbacks(this);
        this.resultList.addOnScrollListener(new LoadMoreScrollListener2(this));

        // progressView becomes the footer of the HeaderFooterAdapter and stays hidden until a
        // request shows it.
        this.progressView = createLoadingFooter();

        this.progressView.setVisibility(View.GONE);
        HeaderFooterAdapter adapter = new HeaderFooterAdapter(this.resultAdapter);
        adapter.configureSpanLookup((LinearLayoutManager) layoutManager);
        adapter.footer = this.progressView;

        this.resultList.setAdapter(adapter);
        // Suggestions are shown only when there are no results but at least one suggestion.
        if ((this.items.size() == 0) && (this.suggestions.size() > 0)) {
            showSuggestions();
        } else {
            hideSuggestions();
        }

        this.rankingButton = ((ImageButton) getView().findViewById(R.id.rankingBtn));
        this.rankingButton.setOnClickListener(new a_2(this, 17));

        // The embedded layout only changes the background colours of the result frame and the
        // ranking bar.
        if (this.embedded) {
            ((ConstraintLayout) getView().findViewById(R.id.resultFrame)).setBackgroundColor(getActivity().getResources().getColor(R.color.background_white));
            ((RelativeLayout) getView().findViewById(R.id.rankingRl)).setBackgroundColor(getActivity().getResources().getColor(R.color.account_delete_reason_background));
        }
    }

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Bundle bundle1 = getArguments();

        if (bundle1 != null) {
            this.embedded = bundle1.getBoolean("EMBED_SEACH_RESULT_ARG", false);
        }

        // The null check stops the receiver from being registered twice if the view is created
        // again. The flag 4 is ContextCompat.RECEIVER_NOT_EXPORTED, so broadcasts from other apps
        // are not delivered to it.
        if (this.blockReceiver == null) {
            this.blockReceiver = new MultiplexReceiver(this, 25);
            ContextCompat.registerReceiver(IxrerexApp.currentApp, this.blockReceiver, IntentFilterFactory.forAction("jp.veltador.dallaren.action.BROADCAST_BLOCK_TELLER_ACTION"), 4);
        }

        // Inflated with a null parent, so the root layout params are not resolved against a
        // container.
        return layoutInflater.inflate(R.layout.fragment_search_fortune_tellers, null);
    }

    public final void onDestroy() {
        // Unregisters on the same application context that was used to register.
        if (this.blockReceiver != null)
            IxrerexApp.currentApp.unregisterReceiver(this.blockReceiver);
        super.onDestroy();
    }

    public final void onResume() {
        super.onResume();

        if (this.resumeRefresh) {
            resetSearch();
            this.resumeRefresh = false;
        }
    }

    /**
     * ranking_type and SAVED_EXTRA_DISPLAY_TYPE are the keys that onActivityCreated reads back.
     */
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("ranking_type", this.rankingType.toString());
        bundle.putSerializable("SAVED_EXTRA_DISPLAY_TYPE", this.displayType);
    }

    public final void hideSuggestions() {
        // Returns without doing anything when the fragment has no view.
        if (getView() == null) {
            return;
        }
        ((RecyclerView) getView().findViewById(R.id.rvSuggests)).setVisibility(View.GONE);
    }

    /**
     * A restart happens only when category, style, region, the point range or nameQuery changes.
     * A new source alone is not applied or searched.
     */
    public final void applySearchFilters(String methodIds, String styleIds, String regionIds, long minPointPrice, long maxPointPrice, String nameQuery, String source) {
        // methodIds, styleIds and regionIds must not be null, since equals is called on them.
        // nameQuery goes through TextUtils.equals, which treats two nulls as equal.
        if ((!methodIds.equals(this.categoryFilter)) || (!styleIds.equals(this.rangeFilter)) || (!regionIds.equals(this.areaFilter)) || (this.minPoint != minPointPrice) || (this.maxPoint != maxPointPrice) || (!TextUtils.equals(nameQuery, this.tagQuery))) {
            this.categoryFilter = methodIds;
            this.rangeFilter = styleIds;
            this.areaFilter = regionIds;
            this.tagQuery = nameQuery;
            this.minPoint = minPointPrice;
            this.maxPoint = maxPointPrice;
            // Results restart from the first page: offset goes back to 0 and the cleared list is
            // redrawn before the new request is sent.
            this.offset = 0L;
            this.hasNextPage = false;
            this.source = source;
            this.items.clear();
            this.suggestions.clear();
            this.resultAdapter.notifyDataSetChanged();
            hideSuggestions();
            requestSearchPage();

            // The search_keyword event is logged only when the filters actually change.
            AppHelpers.logAnalyticsEvent(getActivity(), "search_keyword");
        }
    }

    @Override
    public final void onSelected(Enum matchType) {
        // Takes the chosen sort order, logs one analytics event for that order and reloads from
        // offset 0 through resetSearch. A value that is not a SearchRankingType fails at the cast.
        this.rankingType = ((SearchRankingType) matchType);
        if (this.rankingType == SearchRankingType.Recommend) {
            AppHelpers.logAnalyticsEvent(getActivity(), "tap_chat_search_sort_recommend");
        } else if (this.rankingType == SearchRankingType.Review) {
            AppHelpers.logAnalyticsEvent(getActivity(), "tap_chat_search_sort_evaluation");
        } else if (this.rankingType == SearchRankingType.History) {
            AppHelpers.logAnalyticsEvent(getActivity(), "tap_chat_search_sort_number");
        } else if (this.rankingType == SearchRankingType.Point) {
            AppHelpers.logAnalyticsEvent(getActivity(), "tap_chat_search_sort_point");
        }
        resetSearch();
    }

    public final void showSuggestions() {
        if (getView() == null) {
            return;
        }

        FragmentActivity activity = getActivity();
        // Adapters are concatenated in order: the no-result adapter first, then a section header
        // and the suggestion list, but only when suggestions exist.
        ConcatenatingAdapter concatenatingAdapter = new ConcatenatingAdapter();
        concatenatingAdapter.addAdapter(new NoSearchResultAdapter(getActivity()));

        if (this.suggestions.size() != 0) {
            SectionHeaderAdapter sha = new SectionHeaderAdapter(getActivity(), Color.parseColor("#565656"));
            BaseListAdapter recommendAdapter = new FortuneTellerWithLoadingAdapter(getActivity(), this.suggestions);
            concatenatingAdapter.addAdapter(sha);
            concatenatingAdapter.addAdapter(recommendAdapter);
            // Suggestion clicks use their own listener, a CallbackDispatcher, not
            // FortuneTellerSearchCallbacks.
            recommendAdapter.clickListener = new CallbackDispatcher(this, 12);
        }
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.rvSuggests);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(concatenatingAdapter);
        this.resultList.addOnScrollListener(new EmptyRecyclerScrollListener());
    }
}
