/*
 * Shows the user's bookmarked histories in a ListView. The list can be narrowed to one teller,
 * gets a search header when hosted by TopPagerActivity, and is replaced by an empty-state panel
 * when nothing is listed. onCreateView reads the filter arguments and registers a broadcast
 * receiver for bookmark and block updates. onActivityCreated then calls setupList, which rebuilds
 * the adapter and header and calls loadHistories to show a blocking loading dialog and start the
 * API request. invoke and onResume (when needsReload is set) also lead back into setupList. The
 * isLoading flag stops loadHistories from starting a second request while one is marked as
 * running.
 */
package jp.veltador.dallaren.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.api.ApiTask;
import app.billing.HistoryPageController;
import app.billing.ProfileUpdate;
import app.chat.ui.HistoryAdapter;
import app.lock.CrossProcessLock;
import app.lock.MultiTask;
import app.receiver.MultiplexReceiver;
import app.ixrerex.IxrerexRequest;
import app.util.ImageLoader;

import jp.veltador.dallaren.HistoryTypeSelectSubHierarchyActivity;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.TopPagerActivity;

public class BookmarkHistoriesFragment extends BaseFragment implements ActionCallback {
    public static final int DEFAULT_VALUE = 0;
    public LinearLayout emptyView;
    public SearchView searchView;
    public HistoryAdapter adapter;
    public ListView listView;
    public com.facebook.login.h_2 loadingDialog;
    public MultiplexReceiver bookmarkReceiver;
    // フィルター
    public long filterTellerId;
    /**
     * Read from the UralaRecommendId argument, -1 when that argument is absent.
     */
    public long recommendId;
    // URLAのページ
    public String recommendFromPage = "";
    /**
     * Checked in onResume: when true the list is rebuilt once and the flag is cleared.
     */
    public boolean needsReload = false;
    /**
     * Set when a request starts, and reset to false by setupList before it loads; while true,
     * loadHistories does nothing.
     */
    public boolean isLoading = false;

    public BookmarkHistoriesFragment() {
        SearchMode listMode = SearchMode.NORMAL;
    }

    /**
     * A null adapter or a count of zero shows the empty panel instead of the list. Each such call
     * also builds a ProfileUpdate with mailEvaluation "未評価" and syncs it through its request.
     */
    public static void updateEmptyState(BookmarkHistoriesFragment obj) {
        boolean show = (obj.adapter == null || obj.adapter.getCount() <= 0);
        if (show) {
            obj.listView.setVisibility(View.GONE);
            obj.emptyView.setVisibility(View.VISIBLE);

            ProfileUpdate pUpdate = new ProfileUpdate();
            pUpdate.mailEvaluation = "未評価";
            pUpdate.toRequest().syncUserProfileToRepro();
        } else {
            obj.listView.setVisibility(View.VISIBLE);
            obj.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void invoke() {
        // getView is null before onCreateView returns and after the view is destroyed; setupList
        // reads views from it, so calling it then would throw.
        if (getView() == null) {
            return;
        }

        setupList();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments must be non-null here. A filter id of 0, the default, means the unfiltered
        // list is loaded.
        filterTellerId = getArguments().getLong("filter_teller_id", 0L);
        recommendId = getArguments().getLong("UralaRecommendId", -1L);
        recommendFromPage = getArguments().getString("UralaRecommendFromPage", "");

        // レシーバー登録
        bookmarkReceiver = new MultiplexReceiver(this, 16);
        IntentFilter filterBookmark = new IntentFilter();
        filterBookmark.addAction("jp.veltador.dallaren.action.BROADCAST_CHAT_BOOKMARK_UPDATE_ACTION");
        filterBookmark.addAction("jp.veltador.dallaren.action.BROADCAST_MAIL_BOOKMARK_UPDATE_ACTION");
        filterBookmark.addAction("jp.veltador.dallaren.action.BROADCAST_BLOCK_TELLER_ACTION");
        // Registered on the application context and not exported, so only broadcasts sent within
        // the app arrive. A new receiver is registered each time the view is created, so it must
        // be unregistered in onDestroyView to avoid leaking it.
        ContextCompat.registerReceiver(IxrerexApp.currentApp, bookmarkReceiver, filterBookmark, ContextCompat.RECEIVER_NOT_EXPORTED);

        return inflater.inflate(R.layout.fragment_bookmark_histories, container, false);
    }

    @Override
    public final void onDestroyView() {
        // レシーバー解除
        if (bookmarkReceiver != null) {
            IxrerexApp.currentApp.unregisterReceiver(bookmarkReceiver);
        }

        super.onDestroyView();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view now exists, so the list can be built and the first load started.
        setupList();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On result code 30000 the host refreshes. TopPagerActivity reloads its pages, while in
        // HistoryTypeSelectSubHierarchyActivity every pager page that implements ActionCallback is
        // told to rebuild its list.
        if (resultCode == 30000) {
            if (getActivity() instanceof TopPagerActivity) {
                TopPagerActivity topActivity = (TopPagerActivity) getActivity();
                topActivity.refreshPages();
            } else if (getActivity() instanceof HistoryTypeSelectSubHierarchyActivity) {
                HistoryTypeSelectSubHierarchyActivity hierarchyActivity = (HistoryTypeSelectSubHierarchyActivity) getActivity();
                HistoryPageController pageController = hierarchyActivity.pageController;
                if (pageController != null && pageController.adapter != null) {
                    for (int i = 0; i < pageController.adapter.getCount(); ++i) {
                        // FragmentPagerAdapter tags its pages as "android:switcher:<pager
                        // id>:<position>", which lets each page of tpHistory be found by
                        // position.
                        String tag = "android:switcher:" + R.id.tpHistory + ":" + i;
                        Fragment page = getActivity().getSupportFragmentManager().findFragmentByTag(tag);
                        if (page instanceof ActionCallback) {
                            ((ActionCallback) page).invoke();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A reload requested while paused runs once on resume, then the flag is cleared so later
        // resumes do not reload again.
        if (needsReload) {
            setupList();
            needsReload = false;
        }
    }

    public final void setupList() {
        // Cleared first so the loadHistories call at the end always starts a fresh request, even
        // if an earlier one was still marked as running.
        isLoading = false;
        listView = (ListView) getView().findViewById(R.id.lvBookmarkHistories);
        emptyView = (LinearLayout) getView().findViewById(R.id.ll_no_data);

        ArrayList list = new ArrayList<>();
        // A new adapter over an empty list is made on every call, so previously shown items are
        // dropped until the new response fills it.
        adapter = new HistoryAdapter(getActivity(), R.layout.bookmark_history_item, list, 0);
        // The header is added only in TopPagerActivity and only once, because a ListView keeps its
        // header views across repeated setupList calls.
        if (listView.getHeaderViewsCount() == 0 && getActivity() instanceof TopPagerActivity) {
            final Activity topPagerActivity = getActivity();
            LayoutInflater inflater = (LayoutInflater) topPagerActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View header = inflater.inflate(R.layout.item_search_header_view, null);
            searchView = (SearchView) (header.findViewById(R.id.searchView));
            searchView.setQueryHint("鑑定師名でさがす");
            searchView.setIconifiedByDefault(false);
            searchView.setIconified(false);
            // Left expanded without holding focus, so the field does not take input focus as soon
            // as the list appears.
            searchView.clearFocus();
            ((SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});

            final ImageView button = (ImageView) searchView.findViewById(R.id.search_close_btn);
            button.setOnClickListener(new com.applovin.mediation.nativeAds.a_2(this, 14));

            searchView.setOnQueryTextListener(new SearchQueryListener5(this));
            listView.addHeaderView(header);
            // Lets the search field in the header take focus ahead of the list itself.
            listView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }

        if (getActivity() instanceof HistoryTypeSelectSubHierarchyActivity) {
            final int headerBottomPadding = ImageLoader.dpToPx(10, getActivity());
            // Adds a 10dp top padding, converted to pixels for the screen density, only in the
            // hierarchy activity, where no search header is added.
            listView.setPadding(0, headerBottomPadding, 0, 0);
        }

        listView.setAdapter(adapter);
        adapter.items = new com.google.protobuf.v1_2(this, 7);

        loadHistories();
    }

    public final void loadHistories() {
        // Any nonzero teller id selects the filtered request.
        boolean withFilter = (filterTellerId != 0);

        // A load already marked as running makes this call a no-op.
        if (!isLoading) {
            isLoading = true;

            if (getActivity() != null && !getActivity().isFinishing()) {
                // Any existing dialog is dismissed first so two dialogs do not stack. The new one
                // is not cancelable, so the user cannot back out while the request runs.
                if (loadingDialog != null) {
                    this.dismissLoadingDialog();
                }

                loadingDialog = new com.facebook.login.h_2(getActivity());

                loadingDialog.show();
                loadingDialog.setCancelable(false);
            }

            // フィルターの有無のAPI切り替え
            ApiTask apiTask;
            // Both branches use request kind 3, and the callback receives withFilter so it knows
            // which variant answered. The dialog is shown only when the activity is alive, but the
            // request is sent either way.
            MultiTask multiTask = new MultiTask(24, this, (Boolean) withFilter);
            if (withFilter) {
                apiTask = new ApiTask(new IxrerexRequest(filterTellerId, 3), multiTask, getActivity(), false);
            } else {
                apiTask = new ApiTask(new IxrerexRequest(3), multiTask, getActivity(), false);
            }
            apiTask.execute();
        }
    }

    public final void searchHistories(String queryText) {
        // A null query reloads the unfiltered list and marks loading. A non-null query searches by
        // that text, leaves isLoading unchanged and hands the query string to its callback.
        if (queryText == null) {
            isLoading = true;
            ApiTask apiTask = new ApiTask(
                    new IxrerexRequest(3),
                    new CallbackDispatcher(this, 2),
                    getActivity(),
                    false
            );
            apiTask.execute();
        } else {
            ApiTask apiTask = new ApiTask(
                    new IxrerexRequest(queryText, 3),
                    new CrossProcessLock(this, queryText, 19),
                    getActivity(),
                    true
            );
            apiTask.execute();
        }

    }

    public final void dismissLoadingDialog() {
        // Dismissal is skipped when the activity is gone or finishing. The reference is cleared
        // after dismissal so the next load starts with no dialog.
        if (getActivity() == null) {
            return;
        }

        if (getActivity().isFinishing()) {
            return;
        }

        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
