/*
 * Shows the user's fortune-telling history list, first from a JSON cache in default
 * SharedPreferences and then refreshed from the server. onCreateView reads the arguments and
 * registers a bookmark-update receiver, and onDestroyView unregisters it. onActivityCreated, or
 * invoke later, runs bindViews before setupAdapter, because setupAdapter needs historyList and
 * ends by calling syncFromServer. A nonzero filter_teller_id argument switches to a
 * teller-filtered mode that skips the cache and loads through loadFromServer. In a
 * TopPagerActivity host a search header is added above the list, and updateEmptyState swaps the
 * list for the empty layout.
 */
package jp.veltador.dallaren.fragment;

import android.content.Context;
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

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.chat.ui.HistoryAdapter2;
import app.api.ApiTask;
import app.api.UnreadCounts;
import dallaren.ui.listeners.AutoHideScrollListener;
import app.lock.CrossProcessLock;
import app.lock.IntentFilterFactory;
import app.lock.MultiTask;
import app.receiver.MultiplexReceiver;
import app.ixrerex.IxrerexRequest;
import app.util.ImageLoader;

import com.google.android.gms.internal.ads.e_2;
import com.google.gson.reflect.TypeToken;
import com.tapjoy.Tapjoy;

import java.lang.reflect.Type;
import java.util.ArrayList;

import jp.veltador.dallaren.HistoryTypeSelectSubHierarchyActivity;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.TopPagerActivity;
import jp.veltador.dallaren.couchdb.model.FortuneTellingHistoryShort;
import jp.veltador.dallaren.extendables.SideBarActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class FortuneTellingHistoriesFragment extends BaseFragment implements ActionCallback {

    public static final int INITIAL_TAB = 0;

    public HistoryAdapter2 adapter;
    public SearchView searchView;

    public LinearLayout emptyView;

    public String fromPage = "";
    public boolean skipVisibleHint = false;
    public SearchMode mode = SearchMode.NORMAL;
    public String query= "";
    /**
     * Zero means no teller filter; hasTellerFilter tests exactly this.
     */
    public long filterTellerId;
    public long recommendId;
    /**
     * A new receiver is made on each onCreateView and registered on the application context, so it
     * stays registered until onDestroyView unregisters that same instance.
     */
    public MultiplexReceiver receiver;

    /**
     * Shows the list when the adapter holds at least one item and the empty layout otherwise; a
     * missing adapter or a null list counts as empty. historyList and emptyView must already be
     * bound.
     */
    public static void updateEmptyState(FortuneTellingHistoriesFragment context) {

        ArrayList items;
        boolean emptyHistories = context.adapter == null || (items = (ArrayList) context.adapter.displaySize) == null || items.size() == 0;
        if (!emptyHistories) {
            context.historyList.setVisibility(View.VISIBLE);
            context.emptyView.setVisibility(View.GONE);

        } else {
            context.historyList.setVisibility(View.GONE);
            context.emptyView.setVisibility(View.VISIBLE);

        }
    }

    public ListView historyList;

    @Override
    public final void invoke() {
        // Without a view there is nothing to bind, so it returns; otherwise the list is rebuilt,
        // and the new setupAdapter run also starts a fresh server sync.
        if (getView() == null) return;

        bindViews();
        setupAdapter();
    }

    /**
     * The non-cancelable loading dialog is shown only while the activity is alive, but the request
     * is sent either way; any earlier dialog is dismissed first so only one stays open.
     */
    public final void loadFromServer() {
        if (getActivity() == null || getActivity().isFinishing()) {
        } else {

            if (loadingDialog != null) {
                dismissLoadingDialog();
            }
            loadingDialog = new com.facebook.login.h_2(getActivity());
            loadingDialog.show();
            loadingDialog.setCancelable(false);
        }

        Boolean hasFilter = hasTellerFilter();
        MultiTask callback = new MultiTask(27, this, hasFilter);
        if (hasTellerFilter()) {
            // With a filter the request carries the teller id; otherwise the same kind of request
            // goes out without it, and the callback gets the filter flag to tell the two apart.
            IxrerexRequest request = new IxrerexRequest(filterTellerId, 4);
            new ApiTask(request, callback, getActivity(), false).execute();
        } else {
            IxrerexRequest request = new IxrerexRequest(4);
            new ApiTask(request, callback, getActivity(), false).execute();
        }
    }

    /**
     * Does nothing once the activity is gone or finishing; otherwise it dismisses the dialog and
     * clears the field, so a repeated call does nothing.
     */
    public final void dismissLoadingDialog() {

        if (getActivity() == null) {
            return;
        }

        if (getActivity().isFinishing()) return;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public com.facebook.login.h_2 loadingDialog;


    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        bindViews();
        setupAdapter();

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 (the chat sample, or the review the main tabs pass on) has
        // TopPagerActivity load its tabs again.
        if (!(requestCode == 1)) {
            return;
        }

        if (getActivity() instanceof TopPagerActivity) {
            TopPagerActivity parentActivity = (TopPagerActivity) getActivity();
            parentActivity.onLoginCompleted();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null bundle means the fragment is being restored, and the first visible hint after
        // that is ignored.
        skipVisibleHint = savedInstanceState != null;

        // getArguments() must be non-null here; absent keys fall back to 0 (no filter), -1 and the
        // empty string.
        filterTellerId = getArguments().getLong("filter_teller_id", 0);
        recommendId = getArguments().getLong("UralaRecommendId",-1);
        fromPage = getArguments().getString("UralaRecommendFromPage","");

        receiver = new MultiplexReceiver(this, 18);

        IntentFilter filter = IntentFilterFactory.create("jp.veltador.dallaren.action.BROADCAST_CHAT_BOOKMARK_UPDATE_ACTION");
        // Registered as not exported, so broadcasts from other apps do not reach it.
        ContextCompat.registerReceiver(IxrerexApp.currentApp, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        return inflater.inflate(R.layout.fragment_fortune_telling_histories, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        IxrerexApp.currentApp.unregisterReceiver(receiver);

    }

    /**
     * Reads getView() without a check, so it runs from onActivityCreated and from invoke after
     * that method's null check.
     */
    public final void bindViews() {
        historyList = (ListView) getView().findViewById(R.id.lvFortuneTellingHistories);
        historyList.setOnItemLongClickListener( new ConsumeLongClickListener());
        historyList.setOnItemClickListener(new FaqItemClickListener(this, 0));

        this.emptyView = getView().findViewById(R.id.ll_no_data);

        CardView cv = (CardView)getView().findViewById(R.id.cv_item_sample);
        cv.setOnClickListener(new ToolbarClickListener(this,1));
    }

    /**
     * Builds a fresh adapter on every call: without a teller filter it starts from the cached
     * list, and with one it starts empty and waits for the server.
     */
    public final void setupAdapter() {

        ArrayList displaySize = new ArrayList<FortuneTellingHistoryShort>();
        if (!hasTellerFilter()) {

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            String jsonArrayStr = prefs.getString("fortune-telling-histories-array", "[]");
            Type type = new FortuneTellingHistoriesFragment.ReadArray().getType();
            displaySize = (ArrayList) UnreadCounts.createGson().build().fromJson(jsonArrayStr, type);
        }

        adapter = new HistoryAdapter2(getActivity(), R.layout.fortune_telling_history_item, displaySize, 0);


        if (getActivity() instanceof SideBarActivity) {
            SideBarActivity activity = (SideBarActivity) getActivity();
            AutoHideScrollListener helper = activity.drawerHelper;

            // The host's drawer helper both tracks this list and receives its scroll events.
            helper.registerListView(historyList);
            historyList.setOnScrollListener(helper);
        }

        // The header count check keeps repeated setupAdapter runs from adding a second search
        // header.
        if (historyList.getHeaderViewsCount() == 0 && getActivity() instanceof TopPagerActivity) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View header = inflater.inflate(R.layout.item_search_header_view, null);

            searchView = (SearchView) header.findViewById(R.id.searchView);
            searchView.setQueryHint("鑑定師名でさがす");
            searchView.setIconifiedByDefault(false);
            // Expanding the search view requests focus; clearFocus right after drops it, so the
            // field opens unfocused.
            searchView.setIconified(false);
            searchView.clearFocus();
            SearchView.SearchAutoComplete searchAutoComplete = searchView.findViewById(R.id.search_src_text);

            // Set a filter to the SearchAutoComplete. Text can be entered up to 50 characters
            InputFilter[] filters = {new InputFilter.LengthFilter(50)};
            searchAutoComplete.setFilters(filters);

            ImageView closeButtonImage =
                    searchView.findViewById(R.id.search_close_btn);
            closeButtonImage.setOnClickListener(new ToolbarClickListener(this,0));
            searchView.setOnQueryTextListener(new SearchQueryListener2(this));
            historyList.addHeaderView(header);
            // Lets children of the list, such as the header's search field, take focus.
            historyList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }

        if (getActivity() instanceof HistoryTypeSelectSubHierarchyActivity) {
            historyList.setPadding(0, ImageLoader.dpToPx(10, getActivity()), 0, 0);
        }

        historyList.setAdapter(adapter);

        adapter.callbackListener = new SearchCallback(this);
        adapter.selectionListener = new UserInfoCallback(this);

        // Reports the cached count; updateTapjoyLevel only ever raises the stored value.
        updateTapjoyLevel(displaySize.size());

        // The sync runs last, after the cached list is already on screen.
        syncFromServer();

    }


    public final Boolean hasTellerFilter() {
        return filterTellerId != 0 ? true : false;
    }

    /**
     * The pause extra is removed as soon as it is seen, so it skips exactly one sync and the next
     * call syncs normally.
     */
    public final void syncFromServer() {

        if (getActivity() == null) {
            return;
        }

        Intent intent = getActivity().getIntent();
        if (intent != null && intent.hasExtra("extra_pause_sync_data_from_server")) {

            getActivity().getIntent().removeExtra("extra_pause_sync_data_from_server");
            return;
        }

        if (hasTellerFilter()) {
            loadFromServer();

        } else {
            // Without a filter, only the cached last_modified is sent. A missing or unparsable
            // meta entry leaves an empty object, so 0 is sent; a meta of {"last_modified":12345}
            // sends 12345.
            JSONObject jsonObject = new JSONObject();
            try {

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                String jsonArrayStr = prefs.getString("fortune-telling-histories-meta", "{}");
                jsonObject = new JSONObject(jsonArrayStr);

            } catch (JSONException ex) {
                ex.printStackTrace();
            }


            com.google.protobuf.v1_2 callback = new com.google.protobuf.v1_2(this, 15);

            long lastModifiedDate = jsonObject.optLong("last_modified", 0);
            e_2 item = new e_2(lastModifiedDate, 28);
            new ApiTask(item, callback, getActivity(), false).execute();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        // When the fragment becomes visible, the action bar is shown in a TopPagerActivity host;
        // the first visibility after a restore only clears skipVisibleHint.
        super.setUserVisibleHint(isVisibleToUser);

        if (!isVisibleToUser) return;

        if (skipVisibleHint) {
            skipVisibleHint = false;
            return;
        }

        if (getActivity() instanceof TopPagerActivity) {
            TopPagerActivity parentActivity = (TopPagerActivity) getActivity();
            parentActivity.showActionBar();
        }
    }

    /**
     * A null query asks for the full list and reports to a SearchCallback; any other text is sent
     * in the request and also handed to its callback.
     */
    public final void fetchByQuery(String query) {
        if (query == null) {
            SearchCallback callback = new SearchCallback(this);
            IxrerexRequest item = new IxrerexRequest(4);
            new ApiTask(item, callback, getActivity(), true).execute();
        } else {
            CrossProcessLock callback = new CrossProcessLock(this, query, 20);
            IxrerexRequest item = new IxrerexRequest(query, 4);
            new ApiTask(item, callback, getActivity(), true).execute();
        }
    }

    /**
     * Keeps the highest history count seen. With 3 stored, a count of 5 stores 5 and sets the
     * Tapjoy user level to 5, while a count of 2 changes nothing.
     */
    public final void updateTapjoyLevel(int historyCount){
        if (historyCount > IxrerexApp.instance.appModule.getAnalysisHistoryCount()) {
            IxrerexApp.instance.appModule.setAnalysisHistoryCount(historyCount);
            Tapjoy.setUserLevel(IxrerexApp.instance.appModule.getAnalysisHistoryCount());
        }
    }

    /**
     * The subclass keeps the generic element type for Gson, so the cache parses into
     * FortuneTellingHistoryShort items.
     */
    class ReadArray extends TypeToken<ArrayList<FortuneTellingHistoryShort>> {
    }
}
