/*
 * Shows the user's mail history as a paged ListView, optionally limited to one teller by the
 * filter_teller_id argument, where 0 means no filter. setupList rebuilds the adapter, footer,
 * search header and scroll listeners. It seeds the list from a JSON cache in the default
 * SharedPreferences when there is no filter, then calls checkAndLoad. checkAndLoad and
 * loadHistories use the loading and hasMore fields so only one page request runs at a time. A
 * broadcast receiver is registered with each created view and unregistered in onDestroyView.
 * onActivityResult uses the request code as the list position of the opened item.
 */
package jp.veltador.dallaren.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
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
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.ads.w00;

import java.util.ArrayList;
import java.util.HashMap;

import app.chat.ui.HistoryAdapter2;
import app.api.ApiRequest;
import app.api.ApiTask;
import app.api.HistoryRequest;
import app.api.UnreadCounts;
import app.billing.HistoryPageController;
import app.billing.ProfileUpdate;
import jp.veltador.dallaren.HistoryTypeSelectSubHierarchyActivity;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.TopPagerActivity;
import jp.veltador.dallaren.couchdb.model.MailHistoryShort;
import jp.veltador.dallaren.extendables.SideBarActivity;
import dallaren.ui.listeners.AutoHideScrollListener;
import app.receiver.AdHost;
import app.receiver.MultiplexReceiver;
import app.lock.MultiTask;
import app.util.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryFragment2 extends BaseFragment implements ActionCallback {
    public static final int DEFAULT_VALUE = 0;
    public ListView listView;
    public HistoryAdapter2 adapter;
    public View footerView;
    public RelativeLayout bodyLayout;
    public LinearLayout noDataLayout;
    /**
     * 0 means "all tellers". A non-zero id skips the cache and sends filtered requests.
     */
    public long filterTellerId;
    public long uralaRecommendId;
    public MultiplexReceiver receiver;
    public SearchView searchView;
    public boolean loading = false;
    public boolean hasMore = true;
    /**
     * Set in onAttach only when the host activity implements ResultCallback, and told when an
     * opened history item reports has_read.
     */
    public ResultCallback listener = null;
    public String uralaRecommendFromPage = "";
    public SearchMode mode = SearchMode.NORMAL;
    public String query = "";
    /**
     * Set by code outside this class. The next onResume then rebuilds the list and clears it.
     */
    public boolean resumeReloadPending = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle instanceState) {
        Bundle args = getArguments();
        // getArguments() must return a Bundle, or this line throws a NullPointerException.
        this.filterTellerId = args.getLong("filter_teller_id", 0);
        this.uralaRecommendId = args.getLong("UralaRecommendId", -1);
        this.uralaRecommendFromPage = args.getString("UralaRecommendFromPage", "");
        this.receiver = new MultiplexReceiver(this, 20);
        IntentFilter filter = new IntentFilter();
        filter.addAction("jp.veltador.dallaren.action.BROADCAST_MAIL_BOOKMARK_UPDATE_ACTION");
        filter.addAction("jp.veltador.dallaren.action.BROADCAST_BLOCK_TELLER_ACTION");
        // Flag 4 is ContextCompat.RECEIVER_NOT_EXPORTED, so only the app can deliver these two
        // actions. Registration happens on the application context, so onDestroyView must
        // unregister it, or the receiver outlives the view.
        ContextCompat.registerReceiver(IxrerexApp.currentApp, this.receiver, filter, 4);
        View view = inflater.inflate(R.layout.fragment_mail_histories, container, false);
        return view;
    }

    @Override
    public final void onDestroyView() {
        if (this.receiver != null) {
            IxrerexApp.currentApp.unregisterReceiver(this.receiver);
        }
        super.onDestroyView();
    }

    @Override
    public final void invoke() {
        // invoke can be called through ActionCallback when this fragment has no view, and
        // setupList needs getView() for every lookup.
        if (getView() == null) {
            return;
        }
        setupList();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupList();
    }

    public final void setupList() {
        // Resetting both flags lets the fresh list request pages again, even if an earlier load
        // was still marked as running.
        this.loading = false;
        this.hasMore = true;
        ArrayList<MailHistoryShort> list = new ArrayList<>();
        boolean hasFilter = this.filterTellerId != 0;
        if (!hasFilter) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
            String listJson = pref.getString("mail-histories-array", "[]");
            // A missing key falls back to "[]", which Gson reads as an empty list, so a first
            // launch starts with no rows until the network answers.
            list = (ArrayList) UnreadCounts.createGson().create().fromJson(listJson, new MailHistoriesFragment$2().getType());
        }
        this.bodyLayout = (RelativeLayout) getView().findViewById(R.id.rlBody);
        this.noDataLayout = (LinearLayout) getView().findViewById(R.id.ll_no_data);
        CardView cardView = (CardView) getView().findViewById(R.id.cv_item_sample);
        cardView.setOnClickListener(new ToolbarClickListener2(this, 0));
        ListView lvMailHistories = (ListView) getView().findViewById(R.id.lvMailHistories);
        this.listView = lvMailHistories;
        // The old footer is removed before a new one is added, so repeated setupList calls on the
        // same ListView don't stack loading footers.
        if (this.footerView != null) {
            this.listView.removeFooterView(this.footerView);
        }
        this.footerView = createLoadingFooter();
        this.listView.addFooterView(this.footerView);
        postShowView(this.footerView);
        this.adapter = new HistoryAdapter2(getActivity(), R.layout.fortune_telling_history_item, list, 1);
        // The search header is added only once per ListView, and only under TopPagerActivity.
        // Later setupList calls reuse it.
        if (this.listView.getHeaderViewsCount() == 0 && (getActivity() instanceof TopPagerActivity)) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService("layout_inflater");
            View searchView = inflater.inflate(R.layout.item_search_header_view, null);
            this.searchView = (SearchView) searchView.findViewById(R.id.searchView);
            this.searchView.setQueryHint("鑑定師名でさがす");
            this.searchView.setIconifiedByDefault(false);
            this.searchView.setIconified(false);
            this.searchView.clearFocus();
            SearchView.SearchAutoComplete searchText = (SearchView.SearchAutoComplete) this.searchView.findViewById(R.id.search_src_text);
            InputFilter[] filterArray = {new InputFilter.LengthFilter(50)};
            searchText.setFilters(filterArray);
            ImageView resetTextButton = (ImageView) this.searchView.findViewById(R.id.search_close_btn);
            resetTextButton.setOnClickListener(new ToolbarClickListener2(this, 1));
            this.searchView.setOnQueryTextListener(new SearchQueryListener4(this));
            this.listView.addHeaderView(searchView);
            // 262144 is ViewGroup.FOCUS_AFTER_DESCENDANTS, which lets list rows take focus only
            // when no child, such as the search box, wants it.
            this.listView.setDescendantFocusability(262144);
        }
        if (getActivity() instanceof HistoryTypeSelectSubHierarchyActivity) {
            this.listView.setPadding(0, ImageLoader.dpToPx(10, getActivity()), 0, 0);
        }
        this.listView.setAdapter(this.adapter);
        this.adapter.callbackListener = new w00(this, 20);
        this.adapter.selectionListener = new com.google.protobuf.v1_2(this, 17);
        if (getActivity() instanceof SideBarActivity) {
            AutoHideScrollListener helper = ((SideBarActivity) getActivity()).drawerHelper;
            helper.registerListView(this.listView);
            this.listView.setOnScrollListener(helper);
            ListView listView = this.listView;
            LoadMoreScrollListener5 loadMoreListener = new LoadMoreScrollListener5(this, 0);
            HashMap delegates = helper.delegateListeners;
            // The load-more listener is stored only if the drawer helper has no delegate for this
            // ListView yet. After a rebuild, the delegate from the first setupList call stays in
            // place.
            if (!delegates.containsKey(listView)) {
                delegates.put(listView, loadMoreListener);
            }
        } else {
            this.listView.setOnScrollListener(new LoadMoreScrollListener5(this, 1));
        }
        checkAndLoad(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.resumeReloadPending) {
            setupList();
            this.resumeReloadPending = false;
        }
    }

    public final void checkAndLoad(boolean refresh) {
        boolean hasFilter = this.filterTellerId != 0;
        if (!hasFilter) {
            // Without a filter, an initial load first sends the cached last_modified stamp. A
            // refresh skips that and pages directly.
            if (!refresh) {
                JSONObject meta = new JSONObject();
                try {
                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    String metaJson = pref.getString("mail-histories-meta", "{}");
                    meta = new JSONObject(metaJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                com.android.billingclient.api.i0_2 handler = new com.android.billingclient.api.i0_2(16, this, refresh);
                long lastModified = meta.optLong("last_modified", 0);
                ApiTask task = new ApiTask(new ApiRequest(lastModified, 0), handler, getActivity(), false);
                task.execute(new Void[0]);
            } else {
                loadHistories(refresh);
            }
        } else {
            loadHistories(refresh);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent != null) {
            boolean hasRead = intent.getBooleanExtra("has_read", false);
            if (hasRead) {
                // The request code is the adapter position of the opened item. The bounds check
                // skips the update when the list has shrunk since then.
                if (this.adapter.getCount() > requestCode) {
                    MailHistoryShort mailHistory = (MailHistoryShort) this.adapter.getItem(requestCode);
                    mailHistory.clearReplyUnread();
                    this.adapter.notifyDataSetChanged();
                }
                if (this.listener != null) {
                    this.listener.onNewsRead();
                }
            }
        }
        // Result code 30000 asks for a refresh: every page in the host pager is rebuilt, through
        // TopPagerActivity or through each ActionCallback fragment.
        if (resultCode == 30000) {
            if (getActivity() instanceof TopPagerActivity) {
                ((TopPagerActivity) getActivity()).refreshPages();
            } else if (getActivity() instanceof HistoryTypeSelectSubHierarchyActivity) {
                HistoryPageController manager = ((HistoryTypeSelectSubHierarchyActivity) getActivity()).pageController;
                if (manager != null && manager.adapter != null) {
                    for (int i = 0; i < manager.adapter.getCount(); i++) {
                        // The tag follows FragmentPagerAdapter's "android:switcher:<view
                        // id>:<position>" format, so position i maps to the fragment the pager
                        // created for that page.
                        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("android:switcher:2131363449:" + i);
                        if (fragment instanceof ActionCallback) {
                            ActionCallback callback = (ActionCallback) fragment;
                            callback.invoke();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ResultCallback) {
            this.listener = (ResultCallback) activity;
        }
    }

    public static void updateEmptyState(HistoryFragment2 fragment) {
        // A null adapter counts as empty too, so this is safe to call before setupList has run.
        boolean isEmpty = fragment.adapter == null || fragment.adapter.getCount() <= 0;
        if (isEmpty) {
            fragment.bodyLayout.setVisibility(8);
            fragment.noDataLayout.setVisibility(0);
            ProfileUpdate profileUpdate = new ProfileUpdate();
            profileUpdate.mailEvaluation = "未評価";
            // An empty history also sends a profile update whose mail evaluation is the fixed
            // "未評価" label.
            profileUpdate.toRequest().syncUserProfileToRepro();
            return;
        }
        fragment.bodyLayout.setVisibility(0);
        fragment.noDataLayout.setVisibility(8);
    }

    public final Long getLastHistoryId() {
        long lastId;
        if (this.adapter.getCount() != 0) {
            lastId = ((MailHistoryShort) this.adapter.getItem(this.adapter.getCount() - 1)).getId();
        } else {
            lastId = 0;
        }
        return Long.valueOf(lastId);
    }

    public final void loadHistories(boolean fromTop) {
        // Skips the call while a request is running or after hasMore has gone false. Both flags
        // are reset by setupList and by search(null).
        if (!this.loading && this.hasMore) {
            this.loading = true;
            postShowView(this.footerView);
            boolean hasFilter = this.filterTellerId != 0;
            // AdHost receives the response along with both flags, so it knows whether the request
            // paged from the tail and whether it was filtered.
            AdHost host = new AdHost(this, fromTop, hasFilter);
            if (!hasFilter) {
                // When fromTop is true, the id of the last loaded row is sent. Otherwise 0 is
                // sent. The same choice is made for filtered requests below.
                long tailId = fromTop ? getLastHistoryId().longValue() : 0L;
                ApiTask task = new ApiTask(new HistoryRequest(tailId, 0), host, getActivity(), false);
                task.execute(new Void[0]);
                return;
            }
            long tailId2 = fromTop ? getLastHistoryId().longValue() : 0L;
            ApiTask task2 = new ApiTask(new HistoryRequest(tailId2, this.filterTellerId, 0), host, getActivity(), false);
            task2.execute(new Void[0]);
        }
    }

    public final void search(String query) {
        // A null query ends a search: paging restarts from 0 and the empty-result message is
        // hidden.
        if (query == null) {
            this.loading = false;
            this.hasMore = true;
            loadHistories(false);
            TextView emptyResultTv = (TextView) getView().findViewById(R.id.emptyResultTv);
            if (emptyResultTv != null) {
                emptyResultTv.setVisibility(8);
                return;
            }
            return;
        }
        MultiTask task = new MultiTask(29, this, query);
        // Unlike the other requests here, the search passes true as the last ApiTask argument. Its
        // result goes to MultiTask with the query string.
        ApiTask apiTask = new ApiTask(new HistoryRequest(query, 0), task, getActivity(), true);
        apiTask.execute(new Void[0]);
    }
}
