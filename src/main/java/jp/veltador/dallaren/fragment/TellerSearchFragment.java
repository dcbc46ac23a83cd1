/*
 * Searches phone fortune tellers and shows the results in a paged list with a loading footer. A
 * separate suggestion list appears when there are no results but suggestions exist. Two request
 * paths share the paging cursor and a cancel-previous scheme built on currentTask and
 * requestCount. searchTellers sends a request filtered by area, genre, category, price range and
 * keyword, and loadRecommended sends one without filters; resetAndReload picks between them by
 * displayType. updateSearch restarts paging only when a filter really changed, and onSelected
 * reloads after each sort choice. Sort and display type survive recreation through the saved-state
 * bundle, and a block-teller broadcast receiver lives from onCreateView to onDestroy.
 */
package jp.veltador.dallaren.fragment;

import android.content.IntentFilter;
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

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.nativeAds.a_2;
import com.google.protobuf.v1_2;

import java.util.ArrayList;

import app.api.ApiTask;
import app.api.FortuneTellerSearchRequest;
import app.dialog.SearchRankingType;
import app.dialog.SelectionListener;
import app.search.DisplayType;
import app.lock.IntentFilterFactory;
import app.receiver.MultiplexReceiver;
import app.support.AppHelpers;
import app.chat.ui.BaseListAdapter;
import app.chat.ui.ConcatenatingAdapter;
import app.chat.ui.FortuneTellerAltAdapter;
import app.chat.ui.HeaderFooterAdapter;
import app.chat.ui.NoSearchResultAdapter;
import app.chat.ui.SectionHeaderAdapter;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;

public class TellerSearchFragment extends BaseFragment implements SelectionListener {

    public static final int INITIAL_PAGE = 0;

    /**
     * searchTellers sends this as the page size. loadRecommended uses the constructor without one.
     */
    public final long pageSize = 20L;
    public final ArrayList resultItems = new ArrayList<>();
    public RecyclerView resultList;
    public FortuneTellerAltAdapter resultAdapter;
    public boolean hasNextPage = false;
    /**
     * Paging cursor. Requests pass lastId + 1, so a fresh search with lastId 0 sends 1.
     */
    public long lastId = 0;

    /**
     * 検索文字列.
     */
    public String keyword;
    public String searchSource;

    public View progressView;
    public ImageButton rankingButton;
    public SearchRankingType sortType = SearchRankingType.Recommend;

    public boolean refreshOnResume = false;

    /**
     * 検索結果を埋め込みで表示している場合のフラグ。
     */
    public boolean embedded;

    /**
     * Passed to ApiTask with the next request and cleared right after it is sent, so it affects
     * one request at most.
     */
    public boolean initialLoad;

    public DisplayType displayType = DisplayType.NORMAL_SEARCH_DISPLAY;

    /**
     * 占い師ブロック通知用ブロードキャストレシーバ
     */
    public MultiplexReceiver blockReceiver;

    /**
     * Once at least one request has been issued, each new request first cancels currentTask.
     */
    public int requestCount = 0;

    public ApiTask currentTask;

    /**
     * @see app.dialog.SelectionListener#onSelected(Enum)
     */
    @Override
    public void onSelected(Enum e) {
        // Any enum other than SearchRankingType throws ClassCastException here. Reselecting the
        // current sort still logs an event and reloads from the first page.
        SearchRankingType entry = (SearchRankingType) e;
        sortType = entry;

        if (entry == SearchRankingType.Recommend) {
            AppHelpers.logAnalyticsEvent(getActivity(), "tap_tel_search_sort_recommend");
        } else if (entry == SearchRankingType.Review) {
            AppHelpers.logAnalyticsEvent(getActivity(), "tap_tel_search_sort_evaluation");
        } else if (entry == SearchRankingType.History) {
            AppHelpers.logAnalyticsEvent(getActivity(), "tap_tel_search_sort_number");
        } else if (entry == SearchRankingType.Point) {
            AppHelpers.logAnalyticsEvent(getActivity(), "tap_tel_search_sort_point");
        }

        resetAndReload();
    }

    public String areaCode;
    public String genreCode;
    public String categoryCode;
    /**
     * These extremes mean "no bound". searchTellers sets a price limit on the request only when
     * the field differs from them.
     */
    public long minPrice = Long.MIN_VALUE;
    public long maxPrice = Long.MAX_VALUE;

    public void updateSearch(String areaCode, String genreCode, String categoryCode, long minPrice, long maxPrice, String keyword, String searchSource) {
        // equals is called on the new codes, so areaCode, genreCode and categoryCode must be
        // non-null. keyword may be null because TextUtils.equals handles it. searchSource is not
        // compared, so a change in source alone does not trigger a search.
        if (
                areaCode.equals(this.areaCode) &&
                genreCode.equals(this.genreCode) &&
                categoryCode.equals(this.categoryCode) &&
                this.minPrice == minPrice &&
                this.maxPrice == maxPrice &&
                TextUtils.equals(keyword, this.keyword)
        ) {
            return;
        }

        this.areaCode = areaCode;
        this.genreCode = genreCode;
        this.categoryCode = categoryCode;
        this.keyword = keyword;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        // New filters restart paging: cursor 0, hasNextPage cleared, and old rows dropped before the
        // request.
        this.lastId = 0;
        this.hasNextPage = false;
        this.searchSource = searchSource;

        resultItems.clear();
        resultAdapter.notifyDataSetChanged();

        searchTellers();

        // The event is logged only when at least one filter changed, after the request is started.
        AppHelpers.logAnalyticsEvent(getActivity(), "search_keyword");
    }

    public void resetAndReload() {
        // Both branches reset the same cursor, lists and suggestion view. They differ only in the
        // loader: searchTellers for the normal search display, loadRecommended for any other
        // display type.
        if (displayType == DisplayType.NORMAL_SEARCH_DISPLAY) {
            lastId = 0;
            hasNextPage = false;
            resultItems.clear();
            suggestItems.clear();
            resultAdapter.notifyDataSetChanged();
            hideSuggests();
            searchTellers();
        } else {
            lastId = 0;
            hasNextPage = false;
            resultItems.clear();
            suggestItems.clear();
            resultAdapter.notifyDataSetChanged();
            hideSuggests();
            loadRecommended();
        }
    }

    public void searchTellers() {
        if (areaCode != null ||
                genreCode != null ||
                categoryCode != null ||
                keyword != null
        ) {

            // A request goes out only if at least one of area, genre, category or keyword is
            // non-empty. Otherwise the method returns without touching the counter, the footer or
            // currentTask.
            if (!areaCode.isEmpty() ||
                    !genreCode.isEmpty() ||
                    !categoryCode.isEmpty() ||
                    !TextUtils.isEmpty(keyword)
            ) {

                // 前の応答待ちはキャンセル
                if (requestCount > 0) {
                    if (currentTask != null) {
                        currentTask.cancel(true);
                    }
                }
                requestCount++;

                progressView.setVisibility(View.VISIBLE);

                CallbackDispatcher callback = new CallbackDispatcher(this, 13);
                FortuneTellerSearchRequest r = new FortuneTellerSearchRequest(lastId + 1, (int) pageSize);
                if (!areaCode.isEmpty()) {
                    // For example, from the "embedSearchPhone" source an areaCode of "2,35" is
                    // sent as "235". Every other value is sent unchanged.
                    String targetCode = searchSource.equals("embedSearchPhone")
                            && areaCode.equals("2,35") ? "235" : areaCode;
                    if (!targetCode.isEmpty()) {
                        r.methodIds = targetCode;
                    }
                }
                if (!genreCode.isEmpty()) {
                    r.styleIds = genreCode;
                }
                if (!categoryCode.isEmpty()) {
                    r.regionIds = categoryCode;
                }
                if (!TextUtils.isEmpty(keyword)) {
                    r.nameQuery = keyword;
                }
                // Each bound is set only when it was narrowed, so an open range leaves both limits
                // out of the request.
                if (minPrice != Long.MIN_VALUE) {
                    r.pointPriceLowerLimit = minPrice;
                }
                if (maxPrice != Long.MAX_VALUE) {
                    r.pointPriceUpperLimit = maxPrice;
                }
                r.type = "telephone";
                r.activityLevel = "all";

                // Recommend sets no sortOrder and leaves the request's default in place.
                if (sortType == SearchRankingType.Review) {
                    r.sortOrder = "review";
                } else if (sortType == SearchRankingType.History) {
                    r.sortOrder = "history";
                } else if (sortType == SearchRankingType.Point) {
                    r.sortOrder = "point";
                }
                ApiTask api = new ApiTask(r, callback, getActivity(), initialLoad);
                // Keeping the returned task lets the next search or recommended load cancel it.
                currentTask = api.execute();

                if (initialLoad) {
                    initialLoad = false;
                }


            }
        }
    }

    public void loadRecommended() {
        // 前の応答待ちはキャンセル
        if (requestCount > 0) {
            if (currentTask != null) {
                currentTask.cancel(true);
            }
        }
        requestCount++;
        progressView.setVisibility(View.VISIBLE);

        TellerSearchCallback callback = new TellerSearchCallback(this);
        // This request carries only the cursor, the fixed type and the sort order, with no filters
        // or page size.
        FortuneTellerSearchRequest r = new FortuneTellerSearchRequest(this.lastId + 1);
        r.type = "telephone";

        if (sortType == SearchRankingType.Review) {
            r.sortOrder = "review";
        } else if (sortType == SearchRankingType.History) {
            r.sortOrder = "history";
        } else if (sortType == SearchRankingType.Point) {
            r.sortOrder = "point";
        }
        ApiTask api = new ApiTask(r, callback, getActivity(), initialLoad);
        currentTask = api.execute();

        if (initialLoad) {
            initialLoad = false;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // On first creation the sort resets to Recommend and displayType keeps its field value. On
        // restore both come from the bundle written in onSaveInstanceState.
        if (savedInstanceState != null) {
            sortType = SearchRankingType.toRankingType(savedInstanceState.getString("ranking_type"));
            displayType = (DisplayType) savedInstanceState.getSerializable(SAVED_EXTRA_DISPLAY_TYPE);
        } else {
            sortType = SearchRankingType.Recommend;
        }

        // Only the standalone screen stores the sort in the app's preferences. commit() writes
        // synchronously.
        if (!embedded) {
            ((SharedPreferences) IxrerexApp.instance.appModule.source).edit()
                    .putString("search_tel_ranking_type", sortType.toString()).commit();
        }

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        resultList = getView().findViewById(R.id.rvFortuneTellers);
        resultList.setLayoutManager(layoutManager);
        resultAdapter = new FortuneTellerAltAdapter(getActivity(), resultItems);
        resultAdapter.clickListener = new TellerSearchCallback(this);
        resultList.addOnScrollListener(new SearchScrollListener(this));

        // The footer stays hidden until searchTellers or loadRecommended makes it visible.
        progressView = createLoadingFooter();
        progressView.setVisibility(View.GONE);

        HeaderFooterAdapter adapter = new HeaderFooterAdapter(resultAdapter);
        adapter.configureSpanLookup(layoutManager);
        adapter.footer = progressView;

        resultList.setAdapter(adapter);

        // After the view is recreated with no results but retained suggestions, the suggestion
        // list is shown again.
        if (resultItems.size() == 0 && suggestItems.size() > 0) {
            showSuggests();
        } else {
            hideSuggests();
        }

        rankingButton = getView().findViewById(R.id.rankingBtn);
        rankingButton.setOnClickListener(new a_2(this, 19));

        // Embedded mode changes only the two background colours.
        if (embedded) {
            ConstraintLayout resultFrame = getView().findViewById(R.id.resultFrame);
            resultFrame.setBackgroundColor(getActivity().getResources().getColor(R.color.background_white));
            RelativeLayout rlRank = getView().findViewById(R.id.rankingRl);
            rlRank.setBackgroundColor(getActivity().getResources().getColor(R.color.account_delete_reason_background));
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // This is read here, before onActivityCreated checks embedded. It defaults to false.
            embedded = bundle.getBoolean("EMBED_SEACH_RESULT_ARG", false);
        }

        if (blockReceiver == null) {
            blockReceiver = new MultiplexReceiver(this, 27);
            IntentFilter intentFilter = IntentFilterFactory.create("jp.veltador.dallaren.action.BROADCAST_BLOCK_TELLER_ACTION");
            ContextCompat.registerReceiver(IxrerexApp.currentApp, blockReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }

        // Inflating with a null parent means the container's layout params are not applied.
        return inflater.inflate(R.layout.fragment_search_fortune_tellers_telephone, null);
    }

    @Override
    public void onDestroy() {
        if (blockReceiver != null) {
            IxrerexApp.currentApp.unregisterReceiver(blockReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is consumed, so only the first resume after it was set reloads.
        if (this.refreshOnResume) {
            resetAndReload();

            this.refreshOnResume = false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The sort is saved with toString and restored with toRankingType, so those two
        // conversions must stay matched.
        outState.putString("ranking_type", sortType.toString());
        outState.putSerializable(SAVED_EXTRA_DISPLAY_TYPE, this.displayType);
    }

    public final ArrayList suggestItems = new ArrayList<>();

    private static final String SAVED_EXTRA_DISPLAY_TYPE = "SAVED_EXTRA_DISPLAY_TYPE";

    public void showSuggests() {
        // Without a view there is nothing to show, and the method returns.
        if (getView() == null) {
            return;
        }

        // A new concatenated adapter is built on each call. It holds a no-result row and, when
        // suggestions exist, a header coloured #565656 followed by the suggestion list.
        ConcatenatingAdapter adapter = new ConcatenatingAdapter();
        adapter.addAdapter(new NoSearchResultAdapter(getActivity()));

        if (suggestItems.size() != 0) {
            SectionHeaderAdapter headerAdapter = new SectionHeaderAdapter(getActivity(), Color.parseColor("#565656"));
            BaseListAdapter suggestAdapter = new FortuneTellerAltAdapter(getActivity(), suggestItems);
            adapter.addAdapter(headerAdapter);
            adapter.addAdapter(suggestAdapter);

            suggestAdapter.clickListener = new v1_2(this, 22);

        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        RecyclerView suggestList = getView().findViewById(R.id.rvSuggests);
        suggestList.setLayoutManager(layoutManager);
        suggestList.setVisibility(View.VISIBLE);
        suggestList.setAdapter(adapter);

        resultList.addOnScrollListener(new ScrollStateListener());
    }

    /**
     * This only hides the suggestion list. suggestItems is left as it is, and resetAndReload
     * clears it separately.
     */
    public void hideSuggests() {
        if (getView() == null) {
            return;
        }
        RecyclerView suggestList = getView().findViewById(R.id.rvSuggests);
        suggestList.setVisibility(View.GONE);
    }
}
