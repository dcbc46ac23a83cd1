/*
 * Lists the user's telephone history in a paged ListView, with an optional teller filter and, on
 * TopPagerActivity, a search header. onCreateView reads the fragment arguments and registers a
 * receiver for phone-bookmark update broadcasts, which onDestroyView unregisters.
 * onActivityCreated and invoke rebuild the list through initViews. initViews resets the paging
 * flags, rebuilds the footer, headers and adapter, attaches the scroll listeners and requests the
 * first page. loadHistory asks for a page keyed by the id of the last loaded row, guarded by the
 * loading and canLoadMore flags. search either reloads the unfiltered first page for a null query
 * or runs a text query.
 */
package jp.veltador.dallaren.fragment;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.i0_2;
import com.applovin.mediation.nativeAds.a_2;
import com.google.android.gms.internal.ads.w00;

import java.util.ArrayList;
import java.util.HashMap;

import app.chat.ui.HistoryAdapter2;
import app.api.ApiTask;
import app.api.HistoryRequest;
import app.dialog.AlertDialogBuilder;
import app.dialog.NoticeDialog;
import app.receiver.MultiplexReceiver;
import dallaren.ui.listeners.AutoHideScrollListener;
import app.lock.CrossProcessLock;
import app.lock.IntentFilterFactory;

import jp.veltador.dallaren.HistoryTypeSelectSubHierarchyActivity;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.TopPagerActivity;
import jp.veltador.dallaren.couchdb.model.TelephoneHistoryShort;
import jp.veltador.dallaren.extendables.SideBarActivity;

public class TelephoneHistoryFragment extends BaseFragment implements ActionCallback {

    public HistoryAdapter2 adapter;
    public ListView listView;
    /**
     * loadHistory and a null-query search set this flag, and initViews clears it. While it is
     * true, loadHistory starts no new request.
     */
    public boolean loading = false;
    /**
     * initViews and a null-query search set this back to true. While it is false, loadHistory does
     * nothing.
     */
    public boolean canLoadMore = true;
    public View footerView;
    public AlertDialogBuilder pendingCallback;
    /**
     * A value of 0, which is also the default when the argument is absent, means no filter. Any
     * other value selects the teller-filtered HistoryRequest.
     */
    public long filterTellerId;
    public boolean isSearching;
    public MultiplexReceiver receiver;

    public RelativeLayout bodyLayout;
    public LinearLayout noDataLayout;

    public SearchView searchView;

    /**
     * Defaults to -1 when the "UralaRecommendId" argument is absent.
     */
    public long uralaRecommendId;
    public String uralaRecommendFromPage = "";

    public static final int SEARCH_TYPE;

    static {
        SEARCH_TYPE = 0;
    }

    public NoticeDialog scrollListener;

    public TelephoneHistoryFragment() {
        SearchMode mode = SearchMode.NORMAL;
        isSearching = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews dereferences getView(), so it runs only here and in invoke, once the view
        // exists.
        initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are required: getArguments() is used without a null check.
        filterTellerId = getArguments().getLong("filter_teller_id", 0);
        uralaRecommendId = getArguments().getLong("UralaRecommendId", -1);
        uralaRecommendFromPage = getArguments().getString("UralaRecommendFromPage", "");
        // The receiver is registered on the application context as not exported. Each onCreateView
        // registers a new one, so onDestroyView must unregister it to keep them from piling up.
        receiver = new MultiplexReceiver(this, 28);
        IntentFilter intentFl = IntentFilterFactory.createFilter("jp.veltador.dallaren.action.BROADCAST_PHONE_BOOKMARK_UPDATE_ACTION");
        ContextCompat.registerReceiver(
                IxrerexApp.currentApp,
                receiver,
                intentFl,
                ContextCompat.RECEIVER_NOT_EXPORTED
        );
        return inflater.inflate(R.layout.fragment_telephone_histories, container, false);
    }

    @Override
    public void onDestroyView() {
        MultiplexReceiver receiver = this.receiver;
        // This check covers onDestroyView running without onCreateView having created a receiver.
        if (receiver != null) {
            IxrerexApp.currentApp.unregisterReceiver(receiver);
        }
        super.onDestroyView();
    }

    @Override
    public void invoke() {
        // invoke can arrive after the view is gone, and initViews would then fail on getView().
        if (getView() == null) {
            return;
        }
        initViews();
    }

    public void loadHistory(final boolean loadPreviousPage) {
        // If a request is already outstanding or paging has stopped, the call is ignored.
        if (!loading && canLoadMore) {
            loading = true;
            postShowView(footerView);
            final i0_2 callback = new i0_2(17, this, loadPreviousPage);
            // With a teller filter, the request carries filterTellerId as an extra argument;
            // otherwise the two-argument form is used.
            boolean medium = filterTellerId != 0;
            ApiTask task;
            if (medium) {
                // For a further page, the cursor is the last loaded row's id; a fresh load passes
                // 0.
                task = new ApiTask(
                        new HistoryRequest(loadPreviousPage ? getLastHistoryId() : 0, filterTellerId, 1),
                        callback,
                        getActivity(),
                        false
                );
            } else {
                task = new ApiTask(
                        new HistoryRequest(loadPreviousPage ? getLastHistoryId() : 0, 1),
                        callback,
                        getActivity(),
                        false
                );
            }
            task.execute(new Void[0]);
        }
    }

    public final Long getLastHistoryId() {
        // Reads the adapter, not the ListView, so header and footer views are not counted. An
        // empty adapter gives 0, the same cursor as a first load.
        return adapter.getCount() != 0 ? ((TelephoneHistoryShort) adapter.getItem(adapter.getCount() - 1)).getId() : 0L;
    }

    public final void initViews() {
        loading = false;
        canLoadMore = true;
        listView = (ListView) getView().findViewById(R.id.lvTelephoneHistories);
        bodyLayout = (RelativeLayout) getView().findViewById(R.id.rlBody);
        noDataLayout = (LinearLayout) getView().findViewById(R.id.ll_no_data);

        // The history header is added only inside HistoryTypeSelectSubHierarchyActivity, and only
        // when no view with id tvMemoHint is in the fragment's view.
        if (getView().findViewById(R.id.tvMemoHint) == null
                && getActivity() instanceof HistoryTypeSelectSubHierarchyActivity) {

            View headerView = ((LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.header_telephone_history, null, false);
            listView.addHeaderView(headerView);
        }

        // The old footer is removed before a new one is made, so repeated initViews calls from
        // invoke don't stack loading footers.
        if (footerView != null) {
            listView.removeFooterView(footerView);
        }
        footerView = createLoadingFooter();
        listView.addFooterView(footerView);
        postShowView(footerView);

        ArrayList<TelephoneHistoryShort> datas = new ArrayList<>();
        adapter = new HistoryAdapter2(getActivity(), R.layout.telephone_history_item, datas, 2);

        // The search header is added only on TopPagerActivity and only if the list has no header
        // yet. A rebuilt list therefore gets one search header, and none if the history header was
        // added above.
        if (listView.getHeaderViewsCount() == 0 &&
                getActivity() instanceof TopPagerActivity) {
            View headerView = ((LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_search_header_view, null);
            headerView.findViewById(R.id.tvMemoHint).setVisibility(View.VISIBLE);

            searchView = (SearchView) headerView.findViewById(R.id.searchView);
            searchView.setQueryHint("鑑定師名でさがす");
            searchView.setIconifiedByDefault(false);
            // Turning iconification off both by default and now keeps the field expanded.
            // clearFocus then stops it taking focus, and with it the keyboard, when the view
            // appears.
            searchView.setIconified(false);
            searchView.clearFocus();
            ((SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)}); //文字数だけ制限かける
            ImageView crossImageView = (ImageView) searchView.findViewById(R.id.search_close_btn);
            crossImageView.setOnClickListener(new a_2(this, 20));

            searchView.setOnQueryTextListener(new SearchQueryListener3(this));

            listView.addHeaderView(headerView);
            // FOCUS_AFTER_DESCENDANTS lets the search field inside the header take focus ahead of
            // the list itself.
            listView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }

        // Headers and footers are added before setAdapter, which older Android versions require.
        listView.setAdapter(adapter);
        adapter.selectionListener = new w00(this, 29);
        adapter.callbackListener = new com.google.protobuf.v1_2(this, 23);
        // Inside SideBarActivity, the drawer helper becomes the list's scroll listener. The
        // load-more listener is stored in the helper's delegateListeners map under this ListView,
        // and only if the list has no entry yet. Elsewhere, ListLoadMoreListener is attached
        // directly.
        if (getActivity() instanceof SideBarActivity) {
            AutoHideScrollListener handler =
                    ((SideBarActivity) getActivity()).drawerHelper;
            handler.registerListView(listView);
            listView.setOnScrollListener(handler);
            ListLoadMoreListener loadMoreListener = new ListLoadMoreListener(this, 0);
            HashMap scrollListeners = handler.delegateListeners;
            if (!scrollListeners.containsKey(listView)) {
                scrollListeners.put(listView, loadMoreListener);
            }
        } else {
            listView.setOnScrollListener(new ListLoadMoreListener(this, 1));
        }

        // A rebuild always leaves search mode and requests the first page with cursor 0.
        isSearching = false;
        this.loadHistory(false);
    }

    public static void updateEmptyState(TelephoneHistoryFragment fragment) {
        // A null adapter counts as empty and shows the no-data layout.
        if (fragment.adapter != null && fragment.adapter.getCount() > 0) {
            fragment.bodyLayout.setVisibility(View.VISIBLE);
            fragment.noDataLayout.setVisibility(View.GONE);
        } else {
            fragment.noDataLayout.setVisibility(View.VISIBLE);
            fragment.bodyLayout.setVisibility(View.GONE);
        }
    }

    public final void search(String query) {
        // A null query returns to the normal history: paging is re-enabled, loading is marked, and
        // the first page is requested without filterTellerId. The empty-result text is hidden if
        // present and the memo hint is shown again.
        if (query == null) {
            canLoadMore = true;
            isSearching = false;
            loading = true;
            final CallbackDispatcher callback = new CallbackDispatcher(this, 16);
            ApiTask task = new ApiTask(
                    new HistoryRequest(0L, 1),
                    callback,
                    getActivity(),
                    false
            );
            task.execute(new Void[0]);
            TextView tvEmptyResultText = (TextView) getView().findViewById(R.id.emptyResultTv);
            if (tvEmptyResultText != null) {
                tvEmptyResultText.setVisibility(View.GONE);
            }
            View tvMemoHint = getView().findViewById(R.id.tvMemoHint);
            tvMemoHint.setVisibility(View.VISIBLE);
        } else {
            // Any non-null query, the empty string included, runs a text search, passing true as
            // the last ApiTask argument where the other requests pass false.
            isSearching = true;
            final CrossProcessLock callback = new CrossProcessLock(this, query, 28);
            ApiTask task = new ApiTask(new HistoryRequest(query, 1), callback, getActivity(), true);
            task.execute(new Void[0]);
        }
    }
}
