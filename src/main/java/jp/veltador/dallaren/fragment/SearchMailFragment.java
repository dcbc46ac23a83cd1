/*
 * Searches mail fortune tellers and pages the results into a RecyclerView through a header/footer
 * adapter. Under NORMAL_SEARCH_DISPLAY, searchMail builds a filtered request from area, nameQuery,
 * profileQuery and keyword. In the other display type, loadMailPage fetches unfiltered pages. Both
 * loaders cancel the previous task while pendingRequests is above zero, show the progress footer,
 * ask for page + 1 and set the sort from rankingType. A ranking pick, a flagged onResume and a
 * changed query all clear results and paging before searching again. When there are no results,
 * showSuggests can show a separate suggestion list.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.w00;

import java.util.ArrayList;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;

import app.api.ApiTask;
import app.api.FortuneTellerSearchRequest;
import app.billing.UserPrefs;
import app.chat.ui.BaseListAdapter;
import app.chat.ui.ConcatenatingAdapter;
import app.chat.ui.FortuneTellerFlaggedAdapter;
import app.chat.ui.HeaderFooterAdapter;
import app.chat.ui.NoSearchResultAdapter;
import app.chat.ui.SectionHeaderAdapter;
import app.dialog.SearchRankingType;
import app.dialog.SelectionListener;
import app.lock.IntentFilterFactory;
import app.receiver.MultiplexReceiver;
import app.search.DisplayType;
import app.support.AppHelpers;

public class SearchMailFragment extends BaseFragment implements SelectionListener {

    public static final int INITIAL_PAGE = 0;
    /**
     * Shared by reference with resultAdapter, so clearing this list and calling
     * notifyDataSetChanged empties the screen.
     */
    public final ArrayList searchResults = new ArrayList<>();
    public final ArrayList suggestItems = new ArrayList<>();
    /**
     * Sent as the page size only by searchMail; loadMailPage builds its request without it.
     */
    public final long pageSize = 20;
    /**
     * Zero-based; requests send page + 1, so the first request asks for page 1.
     */
    public long page = 0;
    public String keyword = "";
    public String area = "";
    /**
     * Starts as a single space. With the other terms empty, searchMail's last test (a space with
     * an empty keyword) fails, so no search runs until real terms arrive.
     */
    public String nameQuery = " ";
    public String profileQuery = "";
    public SearchRankingType rankingType = SearchRankingType.Recommend;
    public RecyclerView resultList;
    public FortuneTellerFlaggedAdapter resultAdapter;
    public View progressView;
    /**
     * Last started request, kept so the next request can cancel it.
     */
    public ApiTask currentTask;
    public ImageButton rankingButton;
    public String source;
    /**
     * Passed to ApiTask for the next request only and then cleared, so later pages load without
     * it.
     */
    public boolean showProgress;
    public boolean hasNextPage = false;
    public boolean embedded;
    public boolean resumeRefresh = false;
    public MultiplexReceiver blockReceiver;
    public DisplayType displayType = DisplayType.NORMAL_SEARCH_DISPLAY;
    /**
     * Raised by one for each request started here; while it is above zero, a new request cancels
     * currentTask before starting.
     */
    public int pendingRequests = 0;


    @Override
    public final void onSelected(Enum anEnum) {
        // Cast without a check, so anEnum must be a SearchRankingType.
        this.rankingType = (SearchRankingType)anEnum;
        if (this.rankingType == SearchRankingType.Recommend) {
            AppHelpers.logAnalyticsEvent(this.getActivity(), "tap_mail_search_sort_recommend");
        } else if (this.rankingType == SearchRankingType.Review) {
            AppHelpers.logAnalyticsEvent(this.getActivity(), "tap_mail_search_sort_evaluation");
        } else if (this.rankingType == SearchRankingType.History) {
            AppHelpers.logAnalyticsEvent(this.getActivity(), "tap_mail_search_sort_number");
        } else if (this.rankingType == SearchRankingType.Point) {
            AppHelpers.logAnalyticsEvent(this.getActivity(), "tap_mail_search_sort_point");
        }

        // Runs even when the same ranking is picked again.
        this.resetAndSearch();
    }

    public final void searchMail() {
        // Searches only when at least one of area, nameQuery, profileQuery and keyword is
        // non-empty, and not when nameQuery is exactly a space with an empty keyword. Example:
        // nameQuery "3" with the rest empty searches, and nameQuery " " with keyword "a" also
        // searches.
        if ((this.area != null || this.nameQuery != null || this.profileQuery != null || this.keyword != null) && (!this.area.isEmpty() || !this.nameQuery.isEmpty() || !this.profileQuery.isEmpty() || !TextUtils.isEmpty(this.keyword)) && (!this.nameQuery.equals(" ") || !TextUtils.isEmpty(this.keyword))) {
            if (this.pendingRequests > 0 && this.currentTask != null) {
                this.currentTask.cancel(true);
            }

            ++this.pendingRequests;
            this.progressView.setVisibility(View.VISIBLE);
            com.google.protobuf.v1_2 callback = new com.google.protobuf.v1_2(this, 21);
            // Example: page 0 with pageSize 20 requests page 1 with 20 items.
            FortuneTellerSearchRequest request = new FortuneTellerSearchRequest(this.page + 1L, (int)this.pageSize);
            if (!this.area.isEmpty()) {
                String areaIds = this.area;
                // Example: when source is "embedSearchMail", area "2,35" is sent as "235"; any
                // other source or area is sent unchanged.
                if (this.source.equals("embedSearchMail") && this.area.equals("2,35")) {
                    areaIds = "235";
                }

                if (!areaIds.isEmpty()) {
                    // The terms go into request fields under other names: area to methodIds,
                    // nameQuery to styleIds, profileQuery to regionIds, and keyword to nameQuery.
                    request.methodIds = areaIds;
                }
            }

            if (!this.nameQuery.isEmpty()) {
                request.styleIds = this.nameQuery;
            }

            String query = this.profileQuery;
            if (!query.isEmpty()) {
                request.regionIds = query;
            }

            query = this.keyword;
            // TextUtils.isEmpty also covers a null keyword, which updateSearchQuery can store.
            if (!TextUtils.isEmpty(query) && !query.isEmpty()) {
                request.nameQuery = query;
            }

            request.type = "mail";
            request.activityLevel = "all";
            // Recommend has no branch here, so its requests carry no sortOrder.
            if (this.rankingType == SearchRankingType.Review) {
                request.sortOrder = "review";
            } else if (this.rankingType == SearchRankingType.History) {
                request.sortOrder = "history";
            } else if (this.rankingType == SearchRankingType.Point) {
                request.sortOrder = "point";
            }

            ApiTask task = (new ApiTask(request, callback, this.getActivity(), this.showProgress)).execute(new Void[0]);
            this.currentTask = task;
            if (this.showProgress) {
                this.showProgress = false;
            }

        }
    }

    public final void resetAndSearch() {
        // Both branches clear the same state; they differ only in the loader, the filtered
        // searchMail or the unfiltered loadMailPage.
        if (this.displayType == DisplayType.NORMAL_SEARCH_DISPLAY) {
            this.page = 0L;
            this.hasNextPage = false;
            this.searchResults.clear();
            this.suggestItems.clear();
            // Notified before the new request is sent, so the old rows are removed first.
            this.resultAdapter.notifyDataSetChanged();
            this.hideSuggests();
            this.searchMail();
        } else {
            this.page = 0L;
            this.hasNextPage = false;
            this.searchResults.clear();
            this.suggestItems.clear();
            this.resultAdapter.notifyDataSetChanged();
            this.hideSuggests();
            this.loadMailPage();
        }
    }

    /**
     * Loads a page of mail tellers with no search terms and no activityLevel, sending only the
     * page and sort. Results go to SuggestTellersCallback instead of the search callback.
     */
    public final void loadMailPage() {
        if (this.pendingRequests > 0 && this.currentTask != null) {
            this.currentTask.cancel(true);
        }

        ++this.pendingRequests;
        this.progressView.setVisibility(View.VISIBLE);
        SuggestTellersCallback callback = new SuggestTellersCallback(this);
        FortuneTellerSearchRequest request = new FortuneTellerSearchRequest(this.page + 1L);
        request.type = "mail";
        if (this.rankingType == SearchRankingType.Review) {
            request.sortOrder = "review";
        } else if (this.rankingType == SearchRankingType.History) {
            request.sortOrder = "history";
        } else if (this.rankingType == SearchRankingType.Point) {
            request.sortOrder = "point";
        }

        ApiTask task = (new ApiTask(request, callback, this.getActivity(), this.showProgress)).execute(new Void[0]);
        this.currentTask = task;
        if (this.showProgress) {
            this.showProgress = false;
        }

    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On restore, the ranking and display type come from the keys onSaveInstanceState writes;
        // a fresh start uses Recommend and leaves displayType at its field value.
        if (savedInstanceState != null) {
            this.rankingType = SearchRankingType.toRankingType(savedInstanceState.getString("ranking_type"));
            this.displayType = (DisplayType)savedInstanceState.getSerializable("SAVED_EXTRA_DISPLAY_TYPE");
        } else {
            this.rankingType = SearchRankingType.Recommend;
        }

        if (!this.embedded) {
            // Only a standalone fragment stores the ranking in preferences; commit writes
            // synchronously on this thread.
            UserPrefs prefs = IxrerexApp.instance.appModule;
            SearchRankingType type = this.rankingType;
            ((SharedPreferences)prefs.source).edit().putString("search_mail_ranking_type", type.toString()).commit();
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getActivity());
        this.resultList = (RecyclerView)this.getView().findViewById(R.id.rvFortuneTellers);
        this.resultList.setLayoutManager(linearLayoutManager);
        ArrayList arrayList = this.searchResults;
        this.resultAdapter = new FortuneTellerFlaggedAdapter(this.getActivity(), arrayList);
        this.resultAdapter.clickListener = new SuggestTellersCallback(this);
        LoadMoreScrollListener3 loadMoreScrollListener3 = new LoadMoreScrollListener3(this);
        this.resultList.addOnScrollListener(loadMoreScrollListener3);
        // The loading footer sits in HeaderFooterAdapter's footer slot and stays hidden until a
        // request makes it visible.
        this.progressView = this.createLoadingFooter();
        this.progressView.setVisibility(View.GONE);

        HeaderFooterAdapter adapter = new HeaderFooterAdapter(this.resultAdapter);
        adapter.configureSpanLookup(linearLayoutManager);
        adapter.footer = this.progressView;

        this.resultList.setAdapter(adapter);
        // When results are empty but this instance already holds suggestions, the suggestion list
        // is shown again after the view is rebuilt.
        if (arrayList.size() == 0 && suggestItems.size() > 0) {
            this.showSuggests();
        } else {
            this.hideSuggests();
        }

        this.rankingButton = (ImageButton)this.getView().findViewById(R.id.rankingBtn);
        this.rankingButton.setOnClickListener(new com.applovin.mediation.nativeAds.a_2(this, 18));
        if (this.embedded) {
            ConstraintLayout resultFrame = (ConstraintLayout)this.getView().findViewById(R.id.resultFrame);
            resultFrame.setBackgroundColor(this.getActivity().getResources().getColor(R.color.background_white));
            RelativeLayout paneRanking = (RelativeLayout)this.getView().findViewById(R.id.rankingRl);
            paneRanking.setBackgroundColor(this.getActivity().getResources().getColor(R.color.account_delete_reason_background));
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.embedded = arguments.getBoolean("EMBED_SEACH_RESULT_ARG", false);
        }

        // Drops any receiver from an earlier onCreateView before registering a new one, so a
        // rebuilt view never leaves two registered.
        if (this.blockReceiver != null) {
            IxrerexApp.currentApp.unregisterReceiver(this.blockReceiver);
        }

        this.blockReceiver = new MultiplexReceiver(this, 26);
        IntentFilter blockFilter = IntentFilterFactory.create("jp.veltador.dallaren.action.BROADCAST_BLOCK_TELLER_ACTION");
        // Not exported: only broadcasts sent from inside this app are delivered.
        ContextCompat.registerReceiver(IxrerexApp.currentApp, this.blockReceiver, blockFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        return inflater.inflate(R.layout.fragment_search_fortune_tellers_mail, null);
    }

    @Override
    public final void onDestroy() {
        if (this.blockReceiver != null) {
            IxrerexApp.currentApp.unregisterReceiver(this.blockReceiver);
        }

        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // One-shot: cleared after the reload it triggers.
        if (this.resumeRefresh) {
            this.resetAndSearch();
            this.resumeRefresh = false;
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        String rankingTypeName = this.rankingType.toString();
        outState.putString("ranking_type", rankingTypeName);
        outState.putSerializable("SAVED_EXTRA_DISPLAY_TYPE", this.displayType);
    }

    public final void hideSuggests() {
        // Does nothing before the view exists or after it is destroyed.
        if (this.getView() != null) {
            ((RecyclerView)this.getView().findViewById(R.id.rvSuggests)).setVisibility(View.GONE);
        }

    }

    /**
     * area, nameQuery and profileQuery must be non-null, since equals is called on them; keyword
     * may be null because it is compared with TextUtils.equals.
     */
    public final void updateSearchQuery(String area, String nameQuery, String profileQuery, String keyword, String source) {
        // Only a change in area, nameQuery, profileQuery or keyword starts a search. A change in
        // source alone is ignored and not stored.
        if (!area.equals(this.area) || !nameQuery.equals(this.nameQuery) || !profileQuery.equals(this.profileQuery) || !TextUtils.equals(keyword, this.keyword)) {
            this.area = area;
            this.nameQuery = nameQuery;
            this.profileQuery = profileQuery;
            this.keyword = keyword;
            // Resets paging like resetAndSearch, but always calls searchMail whatever displayType
            // is.
            this.page = 0L;
            this.hasNextPage = false;
            this.source = source;
            this.searchResults.clear();
            this.suggestItems.clear();
            this.resultAdapter.notifyDataSetChanged();
            this.hideSuggests();
            this.searchMail();
            // Logged on every change, even when searchMail's guard sends nothing. For example,
            // clearing all four terms to "" empties the list, sends no request and still logs.
            AppHelpers.logAnalyticsEvent(this.getActivity(), "search_keyword");
        }

    }

    /**
     * Builds the suggestion list afresh on each call: a no-result row always comes first, then a
     * header and the suggested tellers only when suggestItems is non-empty.
     */
    public final void showSuggests() {
        if (this.getView() != null) {
            ConcatenatingAdapter concatAdapter = new ConcatenatingAdapter();
            concatAdapter.addAdapter(new NoSearchResultAdapter(this.getActivity()));
            ArrayList arrayList = this.suggestItems;
            if (arrayList.size() != 0) {
                int color = Color.parseColor("#565656");
                SectionHeaderAdapter headerAdapter = new SectionHeaderAdapter(this.getActivity(), color);
                BaseListAdapter suggestAdapter = new FortuneTellerFlaggedAdapter(this.getActivity(), arrayList);
                concatAdapter.addAdapter(headerAdapter);
                concatAdapter.addAdapter(suggestAdapter);
                suggestAdapter.clickListener = new w00(this, 27);
            }

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getActivity());
            RecyclerView suggestList = (RecyclerView)this.getView().findViewById(R.id.rvSuggests);
            suggestList.setLayoutManager(linearLayoutManager);
            suggestList.setVisibility(View.VISIBLE);
            suggestList.setAdapter(concatAdapter);
            this.resultList.addOnScrollListener(new NoOpScrollListener());
        }

    }
}
