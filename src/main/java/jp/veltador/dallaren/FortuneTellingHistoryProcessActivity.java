/*
 * Runs the chat screen for one fortune-telling session. onCreate reads the session, template
 * messages, stamp messages and chance products from Intent extras, looks up every view, and hands
 * this activity to listener, runnable and adapter classes, most of them built with a mode number;
 * it ends by calling loadFortuneTellingHistory. Each server request goes through ApiTask, paired
 * with a FortuneTellingHistoryResponseHandler given its own mode number. The template, add-menu
 * and stamp panels change through ProcessViewUpdater on the UI thread. Back and toolbar home both
 * open a leave confirmation, and results of started activities return under request codes 1000,
 * 2000, 3000 and 4000.
 */
package jp.veltador.dallaren;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.internal.ads.e_2;
import com.irozon.sneaker.Sneaker;

import app.api.ApiRequest;
import app.api.ApiTask;
import app.api.UnreadCounts;
import app.billing.UserPrefs;
import app.chat.ui.GiftAndMenuAdapter;
import app.chat.ui.MultiModeListAdapter;
import app.chat.ui.TemplateMessageAdapter;
import app.dialog.ChancePointDialog;
import app.dialog.NoticeDialog;
import app.flow.DeferredTask;
import app.net.stream.AbstractStream;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import jp.veltador.dallaren.couchdb.model.AndroidProduct;
import jp.veltador.dallaren.couchdb.model.ChanceProducts;
import jp.veltador.dallaren.couchdb.model.FortuneTellingHistoryShort;
import jp.veltador.dallaren.couchdb.model.MenuInChatModel;
import jp.veltador.dallaren.couchdb.model.Message;
import jp.veltador.dallaren.couchdb.model.StampItem;
import jp.veltador.dallaren.couchdb.model.StampMessage;
import jp.veltador.dallaren.couchdb.model.TemplateMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.logging.Logger2;

public class FortuneTellingHistoryProcessActivity extends MessagesUpdaterActivity implements SwipeRefreshLayout.OnRefreshListener {
    public RecyclerView templateRecyclerView;
    public ImageButton backMenuButton;
    public ImageButton addMenuButton;
    public GridView addMenuGrid;
    public LinearLayout templateLayout;
    public EditText messageEditText;
    public ImageButton sendButton;
    public RelativeLayout bottomLayout;
    public RelativeLayout bottomContainer;
    public RelativeLayout messageLayout;
    public ImageButton openTemplateButton;
    public ImageButton closeTemplateButton;
    public ImageButton templateSendButton;
    public TemplateMessage selectedTemplate;
    public TemplateMessageAdapter templateAdapter;
    public GiftAndMenuAdapter addMenuAdapter;
    public int menuIndex;

    // StampMenu parts
    public ImageView openStampButton;
    public LinearLayout stampLayout;
    public GridView stampGrid;
    public ImageButton closeStampButton;
    public ImageButton sendStampButton;
    public MultiModeListAdapter stampAdapter;

    public RelativeLayout overlayLayout;
    public ImageView chatGuideView;
    public ImageView firstBonusGuideView;
    public TextView pointTextView;
    public RelativeLayout pointBackground;

    public int sequence = 1;

    public boolean isUralaRecommend = false;
    public float touchOffset;

    public Handler handler;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created while the activity is constructed on the main thread, so its posts run there;
     * onRefresh uses it to delay refreshRunnable by 100 ms.
     */
    public final Handler handler2 = new Handler();
    public final HistoryRefreshRunnable refreshRunnable = new HistoryRefreshRunnable(this, 1);
    public final ArrayList<TemplateMessage> templateMessages = new ArrayList<TemplateMessage>();
    public boolean addMenuEnabled = true;
    public boolean launchFromAppClose = false;
    public boolean isLoading = true;

    public boolean keyboardVisible = false;
    public String pendingText = "";

    // add stamp feature
    public HistoryRefreshRunnable historyRunnable;
    /**
     * stampAdapter is built on this same list object, so the stamps kept in onCreate are what the
     * stamp grid starts with.
     */
    public final ArrayList<StampMessage> stampMessages = new ArrayList<>();
    public StampMessage stampMessage;
    public boolean stampSelected = false;
    public boolean closeRequested = false;
    public static final int INIT_MARKER = 0;
    public static final int DEFAULT_FLAGS = 0;
    public static final int DEFAULT_STATE = 0;
    /** The chance-point offer shown over the chat; built once by showProductDialog. */
    public ChancePointDialog chanceDialog;
    /** True while the list should follow new messages to the bottom. */
    public boolean autoScroll;
    public Boolean isChatting = Boolean.TRUE;
    public boolean loadingChanceProducts = false;
    public boolean chanceProductsRequested = false;
    public boolean remindPending = false;
    public boolean remindEnabled = true;
    public boolean inputActive = false;
    public boolean inputReady = false;
    public boolean keyboardDismissed = false;
    public boolean selectionTrackingEnabled = false;
    public int cursorPosition;
    /** Input text already handled by TextInputWatcher, and whether the next change is the app's own. */
    public String lastText = "";
    public boolean ignoreTextChange = false;
    public boolean touchMoved = false;
    public float touchStartY;

    /** Before a message goes out: the list follows it to the bottom. */
    public final void prepareSend() {
        autoScroll = true;
    }

    /** Shows messages the user just sent, before the server has confirmed them. */
    public final void addMessages(ArrayList<Message> sent) {
        messages.addAll(sent);
        messageAdapter.notifyDataSetChanged();
        scrollToBottom();
    }

    /** Point purchase opened from the chat; PointPurchaseFragment reads "extra_via". */
    public final Intent createPurchaseIntent() {
        Intent intent = new Intent(this, PointTypePurchaseActivity.class);
        intent.putExtra("extra_via", "chat");
        return intent;
    }

    /**
     * Unsent messages are gathered into a separate list and removed afterwards, because removing
     * inside the for-each loop would throw ConcurrentModificationException; the adapter is then
     * notified once. Only when clean is true is msg written into the input box, replacing what it
     * held.
     */
    public static void removeUnsentMessages(FortuneTellingHistoryProcessActivity activity, String msg, boolean clean) {
        ArrayList<Message> toRemove = new ArrayList<>();
        for (Message message : (ArrayList<Message>) activity.messages) {
            if (message.isUnsent()) {
                toRemove.add(message);
            }
        }
        activity.messages.removeAll(toRemove);
        activity.messageAdapter.notifyDataSetChanged();

        if (clean) {
            activity.messageEditText.setText(msg);
        }
    }

    /**
     * Shows NoticeDialog type 1, whose click goes to HistoryProcessClickListener mode 4.
     */
    public static void showNoticeDialog(FortuneTellingHistoryProcessActivity activity) {
        new NoticeDialog(1, activity, new HistoryProcessClickListener(activity, 4)).show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fortune_telling_history_process);

        helper.setToolbar((Toolbar) findViewById(R.id.toolbar));
        helper.setMode(5);
        Intent intent = getIntent();

        // The overlay views below are looked up only when this extra is true, so overlayLayout,
        // chatGuideView, firstBonusGuideView, pointTextView and pointBackground stay null
        // otherwise, and any later use needs a null check.
        boolean isShowGuidance = intent.getBooleanExtra("EXTRA_SHOW_GUIDANCE", false);
        if (isShowGuidance) {
            boolean showFirstBonusOverlay = intent.getBooleanExtra("EXTRA_SHOW_FIRST_BONUS", false);
            overlayLayout = (RelativeLayout) findViewById(R.id.overlay);
            chatGuideView = (ImageView) findViewById(R.id.chatGuide);
            firstBonusGuideView = (ImageView) findViewById(R.id.firstBonusGuide);
            // For the first-bonus variant the bonus guide replaces the chat guide; otherwise both
            // keep their layout visibility.
            if (showFirstBonusOverlay) {
                firstBonusGuideView.setVisibility(View.VISIBLE);
                chatGuideView.setVisibility(View.GONE);
            }

            overlayLayout.setVisibility(View.VISIBLE);
            pointTextView = (TextView) findViewById(R.id.tvOverlayPointTextView);
            // With the bonus overlay, pointTextView is not written here and HistoryRefreshRunnable
            // mode 4 runs through AbstractStream.runAsyncTask instead. Otherwise the logged-in
            // user's points plus a pt suffix are set at once; for example, 120 becomes 120pt.
            if (showFirstBonusOverlay) {
                AbstractStream.runAsyncTask(this, new HistoryRefreshRunnable(this, 4));
            } else {
                pointTextView.setText(IxrerexApp.getLoggedInUser().getPoint() + "pt");
            }
            pointBackground = (RelativeLayout) findViewById(R.id.tvPointTextViewBackground);
            // View.post queues DeferredTask 9 on the UI thread behind the current work, after the
            // view is attached, so it runs once the overlay is in place.
            pointBackground.post(new DeferredTask(9, this, showFirstBonusOverlay));
            // Overlay taps go to DallaRenClickListener mode 2, which is given the same first-bonus
            // flag.
            overlayLayout.setOnClickListener(new DallaRenClickListener(this, showFirstBonusOverlay, 2));
        }
        // The header block, loadFortuneTellingHistory and onRefresh each check fortuneTelling for
        // null before using it.
        fortuneTelling = (FortuneTellingHistoryShort) UnreadCounts.createGson().build().fromJson(FortuneTellingHistoryShort.class, intent.getStringExtra("FortuneTellingHistoryShort"));
        if(intent.getBooleanExtra("EXTRA_CHAT_FIVE_MINUTES_LEFT", false)){
            refreshMessages();
        }
        launchFromAppClose =  intent.getBooleanExtra("EXTRA_LAUNCH_FROM_APP_CLOSE_STATE", false);

        // parse the template messages
        String templateMessagesStr = intent.getStringExtra("FortuneTellingTemplateMessages");
        // A JSONException stops the loop but keeps the templates parsed before the bad entry; the
        // error is logged and the screen carries on. A missing extra leaves the list empty.
        if(templateMessagesStr != null){
            try {
                JSONArray templateMessagesJSON = new JSONArray(templateMessagesStr);
                for(int i=0; i<templateMessagesJSON.length(); i++){
                    JSONObject templateMessageJSON = templateMessagesJSON.getJSONObject(i);
                    TemplateMessage newTemplateMessage = (TemplateMessage) UnreadCounts.createGson().build().fromJson(TemplateMessage.class, templateMessageJSON.toString());
                    templateMessages.add(newTemplateMessage);
                }
            } catch (JSONException e) {
                Logger2.getInstance().recordException(e);
                e.printStackTrace();
            }
        }

        // parse the stamp messages, keeping only known stamps
        String stampMessagesStr = intent.getStringExtra("FortuneTellingStampMessages");
        if(stampMessagesStr != null){
            try {
                JSONArray stampMessagesJSON = new JSONArray(stampMessagesStr);
                for(int i=0; i<stampMessagesJSON.length(); i++){
                    JSONObject stampMessageJSON = stampMessagesJSON.getJSONObject(i);
                    StampMessage newStampMessage = (StampMessage) UnreadCounts.createGson().build().fromJson(StampMessage.class, stampMessageJSON.toString());
                    // Bodies not found in StampItem.IMAGE_IDS are dropped without logging; kept
                    // stamps get their raw id from StampItem.findRawId before being added.
                    if(Arrays.asList(StampItem.IMAGE_IDS).contains(newStampMessage.getBody())){
                        newStampMessage.setRawId(StampItem.findRawId(newStampMessage.getBody()));
                        stampMessages.add(newStampMessage);
                    }
                }
            } catch (JSONException e) {
                Logger2.getInstance().recordException(e);
                e.printStackTrace();
            }
        }

        String productStr = intent.getStringExtra("FortuneTellingChanceProducts");
        if(intent.hasExtra("FortuneTellingIsUralaRecommend")){
            isUralaRecommend = intent.getBooleanExtra("FortuneTellingIsUralaRecommend", false);
        }
        chanceProducts = (ChanceProducts) UnreadCounts.createGson().build().fromJson(ChanceProducts.class, productStr);
        pickRandomProduct();

        // persist the purchase request id
        requestId = intent.getLongExtra("FortuneTellingRequestId", 0L);
        UserPrefs userPrefs = new UserPrefs(IxrerexApp.instance);
        // Only a positive id is saved. The old FortuneTellingRequestId key is removed, and the id
        // is written under fortune_telling_request_id with commit, which writes synchronously;
        // onActivityResult for code 2000 reads that key back when requestId is 0.
        if (requestId > 0L) {
            if (userPrefs.hasKey("FortuneTellingRequestId")) {
                userPrefs.removePref("FortuneTellingRequestId");
            }
            ((SharedPreferences) userPrefs.source).edit().putLong("fortune_telling_request_id", requestId).commit();
        }

        listView = (ListView) findViewById(R.id.lvWallMessages);
        // date header of the fortune telling on the list view
        if (fortuneTelling != null) {
            View headerHistories = ((LayoutInflater) getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.header_histories, null);
            TextView dateTextView = (TextView) headerHistories.findViewById(R.id.tvDate);
            // A finishedAt of 0 is shown as the current date rather than converted.
            final Date finishedDate = fortuneTelling.getFinishedAt() == 0L ? new Date() : fortuneTelling.getFinishedDate();
            // MM and dd give the two-digit month and day, and E the short weekday name, all in the
            // device's default locale; the escaped characters are literal text between them.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM\u6708dd\u65e5(E)", Locale.getDefault());
            dateTextView.setText(dateFormat.format(finishedDate));

            // addHeaderView runs before setAdapter below. Any exception is only printed, and the
            // list carries on without the date header.
            try {
                listView.addHeaderView(headerHistories);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        listView.setOnScrollListener(new MessagesScrollListener(this));
        listView.setAdapter(messageAdapter);
        bottomContainer = (RelativeLayout) findViewById(R.id.rlBottom);
        imageButton = (ImageButton) findViewById(R.id.btnToBottom);

        autoScroll = true;

        RelativeLayout bodyRelativeLayout = (RelativeLayout) findViewById(R.id.rlBody);
        messageLayout = (RelativeLayout) findViewById(R.id.rlMessage);

        // get EditText related view objects
        backMenuButton = (ImageButton) findViewById(R.id.btnBackMenu);
        addMenuButton = (ImageButton) findViewById(R.id.btnAddMenu);
        messageEditText = (EditText) findViewById(R.id.etWallMessage);
        messageEditText.setTypeface(IxrerexApp.instance.regularTypeface);
        sendButton = (ImageButton) findViewById(R.id.btnWallSend);

        templateLayout = (LinearLayout) findViewById(R.id.llTemplate);
        addMenuGrid = (GridView) findViewById(R.id.gvAddMenu);
        // bottomLayout and bottomContainer both point to the same rlBottom view, so the click and
        // layout listeners set on either attach to one view.
        bottomLayout = (RelativeLayout) findViewById(R.id.rlBottom);
        bottomLayout.setOnClickListener(new SimpleActionClickListener(2));
        // InputLayoutRunnable mode 0 is queued on the UI thread and runs after the current pass,
        // once this view is attached.
        bottomLayout.post(new InputLayoutRunnable(this, 0));

        openTemplateButton = (ImageButton) findViewById(R.id.btnOpenTemplate);
        closeTemplateButton = (ImageButton) findViewById(R.id.btnCloseTemplate);
        templateSendButton = (ImageButton) findViewById(R.id.btnTemplateSend);
        openStampButton = (ImageView) findViewById(R.id.btnOpenStamp);
        stampLayout = (LinearLayout) findViewById(R.id.llStamp);
        RelativeLayout stampHeaderBar = (RelativeLayout) findViewById(R.id.rlStampHeader);
        stampGrid = (GridView) findViewById(R.id.gvStamp);
        closeStampButton = (ImageButton) findViewById(R.id.btnCloseStamp);
        sendStampButton = (ImageButton) findViewById(R.id.btnSendStamp);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        swipeRefreshLayout.setOnRefreshListener(this);

        // The input box and the list share FortuneTellingHistoryTouchListener, with modes 0 and 1.
        messageEditText.setOnTouchListener(new FortuneTellingHistoryTouchListener(this, 0));
        messageEditText.addOnLayoutChangeListener(new MessagesLayoutChangeListener(this, 1));
        messageEditText.addTextChangedListener(new TextInputWatcher(this, 1));
        messageEditText.setAccessibilityDelegate(new ChatAccessibilityDelegate(this));
        messageLayout.setOnClickListener(new ProcessClickListener(this, 5));
        listView.setOnTouchListener(new FortuneTellingHistoryTouchListener(this,1));

        // simple button
        backMenuButton.setOnClickListener(new HistoryProcessClickListener(this, 0));
        // Across onCreate, ProcessClickListener uses every mode from 0 to 7 exactly once.
        // HistoryProcessClickListener uses modes 0 to 2 here, and modes 3 and 4 appear in
        // showProductDialog and showNoticeDialog.
        addMenuButton.setOnClickListener(new HistoryProcessClickListener(this, 1));
        sendButton.setOnClickListener(new ProcessClickListener(this, 6));
        openTemplateButton.setOnClickListener(new ProcessClickListener(this, 0));
        closeTemplateButton.setOnClickListener(new ProcessClickListener(this, 7));
        templateSendButton.setOnClickListener(new ProcessClickListener(this, 1));
        imageButton.setOnClickListener(new ProcessClickListener(this, 2));

        // message template view
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        templateRecyclerView = (RecyclerView) findViewById(R.id.rvTemplates);
        templateRecyclerView.setLayoutManager(mLayoutManager);
        // templateAdapter gets the templateMessages list filled above, and taps on templates reach
        // FortuneTellingTemplateListener through its clickListener field.
        templateAdapter = new TemplateMessageAdapter(this, templateMessages);
        templateRecyclerView.setAdapter(templateAdapter);
        templateAdapter.clickListener = new FortuneTellingTemplateListener(this);
        // gift grid view
        addMenuAdapter = new GiftAndMenuAdapter(this, createMenuItems(), new ReviewListFragment(this));
        // addMenuGrid shows the three entries built by createMenuItems; onActivityResult for code
        // 3000 replaces them in place.
        addMenuGrid.setAdapter(addMenuAdapter);
        // stamp grid
        stampAdapter = new MultiModeListAdapter(this, stampMessages, new FortuneTellingHistoryResponseHandler(this, 0));
        // Stamp taps go to FortuneTellingHistoryResponseHandler mode 0, the same class used for
        // server replies.
        stampGrid.setAdapter(stampAdapter);
        openStampButton.setOnClickListener(new HistoryProcessClickListener(this, 2));
        closeStampButton.setOnClickListener(new ProcessClickListener(this, 3));
        sendStampButton.setOnClickListener(new ProcessClickListener(this, 4));
        // History loading starts only after every view, adapter and listener above is set up.
        loadFortuneTellingHistory();
        // A second MessagesLayoutChangeListener, mode 0, watches rlBottom; the input box got mode
        // 1 earlier.
        bottomContainer.addOnLayoutChangeListener(new MessagesLayoutChangeListener(this, 0));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu){
        // Returning false keeps any options menu from being shown; the toolbar home button is
        // still handled in onOptionsItemSelected.
        return false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends e_2 code 21 for this session's id, with the reply going to response handler mode 1.
     * Unlike loadFortuneTellingHistory, it has no null or id check on fortuneTelling, so callers
     * need a session set.
     */
    public final void loadHistory() {
        FortuneTellingHistoryResponseHandler responseHandler = new FortuneTellingHistoryResponseHandler(this, 1);
        ApiTask task = new ApiTask(new e_2(this.fortuneTelling.getId(), 21), responseHandler, this, false);
        task.execute();
    }

    @Override
    public final void onPointsUpdated(){
        AbstractStream.trackAnalyticsEvent("\u9451\u5b9a\u7d42\u4e86(\u3010\u753b\u9762\u3011\u30c1\u30e3\u30c3\u30c8\u9451\u5b9a)");
        loadHistory();
    }

    /**
     * Because of the else-if chain, only the first visible panel in the order template, add-menu
     * grid, stamp gets a change; the template case goes through setAddMenuVisible(false). The
     * keyboard step follows in every case.
     */
    public final void closeAllMenus(){
        if(templateLayout.getVisibility() == View.VISIBLE){
            setAddMenuVisible(false);
        }else if(addMenuGrid.getVisibility() == View.VISIBLE){
            toggleAddMenu();
        }else if(stampLayout.getVisibility() == View.VISIBLE){
            toggleStampMenu();
        }
        // finally , hide the keyboard
        InputMethodManager keyboard = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to pass, so the keyboard step is
        // skipped.
        if(getCurrentFocus() != null)
            keyboard.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }


    /**
     * Only GONE counts as closed: a GONE grid yields true, while VISIBLE or INVISIBLE yields
     * false. The value goes to ProcessViewUpdater mode 3 on the UI thread.
     */
    public final void toggleAddMenu(){
        boolean visible = addMenuGrid.getVisibility() == View.GONE;
        runOnUiThread(new ProcessViewUpdater(this, visible, 3));
    }

    /**
     * Applies the same GONE test to stampLayout, but routes it through setStampMenuVisible so a
     * visible add-menu grid is toggled first.
     */
    public final void toggleStampMenu(){
        boolean visible = stampLayout.getVisibility() == View.GONE;
        setStampMenuVisible(visible);
    }

    /**
     * runOnUiThread runs at once when already on the UI thread and posts otherwise, so from the UI
     * thread the add-menu toggle runs before the stamp update in mode 0.
     */
    public final void setStampMenuVisible(boolean visible){
        if(addMenuGrid.getVisibility() == View.VISIBLE){
            toggleAddMenu();
        }
        runOnUiThread(new ProcessViewUpdater(this, visible, 0));
    }

    /**
     * Follows the same order as setStampMenuVisible, using ProcessViewUpdater mode 2;
     * closeAllMenus calls it with false when the template layout is visible.
     */
    public final void setAddMenuVisible(boolean visible){
        if(addMenuGrid.getVisibility() == View.VISIBLE){
            toggleAddMenu();
        }
        runOnUiThread(new ProcessViewUpdater(this, visible, 2));
    }

    /**
     * Does nothing without a session or with an id of 0 or below; otherwise it sends e_2 code 9
     * with response handler mode 6.
     */
    public final void loadFortuneTellingHistory() {
        if (fortuneTelling == null || fortuneTelling.getId() <= 0L) {
            return;
        }
        FortuneTellingHistoryResponseHandler responseHandler = new FortuneTellingHistoryResponseHandler(this, 6);
        ApiTask task = new ApiTask(new e_2(this.fortuneTelling.getId(), 9), responseHandler, this, false);
        task.execute();
    }

    /**
     * Both dialog buttons use FortuneTellingDialogClickListener, mode 0 for positive and mode 1
     * for negative; the title and message come from string resources.
     */
    public final void showLeaveChatDialog() {
        AbstractStream.trackAnalyticsEvent("\u9451\u5b9a\u7d42\u4e86(\u3010\u753b\u9762\u3011\u30c1\u30e3\u30c3\u30c8\u9451\u5b9a)");
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.leave_chat_dialog_title);
        dialog.setMessage(R.string.leave_chat_dialog_message);
        dialog.setPositiveButton("\u306f\u3044", new FortuneTellingDialogClickListener(this, 0));
        dialog.setNegativeButton("\u3044\u3044\u3048", new FortuneTellingDialogClickListener(this, 1));
        dialog.create().show();
    }

    /**
     * patterns holds positions into getAndroidProducts, and productIndex picks one pattern. For
     * example, with patterns [2, 0] and productIndex 0, product 2 is used. An empty pattern list
     * shows nothing.
     */
    public final void showProductDialog() {
        if (chanceProducts.getPatterns().size() == 0) {
            return;
        }
        int productPosition = (Integer) chanceProducts.getPatterns().get(productIndex);
        AndroidProduct product = (AndroidProduct) chanceProducts.getAndroidProducts().get(productPosition);
        // the dialog is built once and reused
        if (chanceDialog == null) {
            // The product and click listeners are fixed at this first build, so a later change of
            // productIndex does not alter the dialog that is shown.
            chanceDialog = new ChancePointDialog(this, product, new DispatchingClickListener(1, this, product), new HistoryProcessClickListener(this, 3));
            chanceDialog.setOnShowListener(new MessagesUpdaterShowListener(this, 2));
            chanceDialog.setCanceledOnTouchOutside(false);
        }
        // Showing a dialog from an activity that is finishing can fail with a window token error,
        // so the show is skipped in that case.
        if (!isFinishing()) {
            chanceDialog.show();
        }
    }


    /**
     * Every branch returns exactly three entries: user profile, teller detail, then either
     * external payment or chat chance.
     */
    public static ArrayList<MenuInChatModel> createMenuItems() {
        ArrayList<MenuInChatModel> menuItems = new ArrayList<MenuInChatModel>();
        // arrayList of the menus
        menuItems.add(new MenuInChatModel(MenuInChatModel.TYPE.USER_PROFILE, 2131231198));
        menuItems.add(new MenuInChatModel(MenuInChatModel.TYPE.TELLER_DETAIL, 2131231201));

        // External-payment users get the external payment entry and never the chat chance entry.
        if(IxrerexApp.getLoggedInUser().isExternalPayment()){
            menuItems.add(new MenuInChatModel(MenuInChatModel.TYPE.EXTERNAL_PAYMENT, 2131231200));
        }else {
            if(AbstractStream.isProductNotPurchased()) {
                menuItems.add(new MenuInChatModel(MenuInChatModel.TYPE.CHAT_CHANCE, 2131231195));
            }else {
                SharedPreferences pref = (SharedPreferences) IxrerexApp.instance.appModule.source;
                // When AbstractStream.isProductNotPurchased() is false, the CHAT_CHANCE_MENU_DONE
                // preference chooses between two ids for the chat chance entry; otherwise a third
                // id is used.
                int resId = (pref.getBoolean("CHAT_CHANCE_MENU_DONE", false)) ? 2131231194 : 2131231196;
                menuItems.add(new MenuInChatModel(MenuInChatModel.TYPE.CHAT_CHANCE, resId));
            }
        }
        return menuItems;
    }

    /**
     * An empty text keeps the message the layout defines; text must not be null, since isEmpty is
     * called on it.
     */
    public final void showRemindSneaker(String text) {
        Sneaker sneaker = Sneaker.d(this);
        sneaker.c = 5000;
        LayoutInflater inflater = LayoutInflater.from(this);
        // The alert is inflated with sneaker.a() as parent but not attached, so its layout params
        // come from that parent, and it is handed over by the call below.
        View remindAlert = inflater.inflate(R.layout.alert_remind_user_chat_timeout, sneaker.a(), false);
        // set the remind message if the text is not empty
        TextView remindMessage = (TextView) remindAlert.findViewById(R.id.message);
        if (!text.isEmpty()) {
            remindMessage.setText(text);
        }
        sneaker.c(remindAlert);
    }

    /**
     * When the stored keyboardVisible already equals visible, the soft input is requested for
     * messageEditText whatever visible is, and the input method's reply reaches
     * FortuneTellingHistoryProcessActivity$34. Otherwise ProcessViewUpdater mode 1 gets the new
     * value on the UI thread.
     */
    public final void setKeyboardVisible(boolean visible){
        if(keyboardVisible == visible){
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

            // This Handler is tied to the looper of the calling thread, which is where $34 posts
            // its delayed runnable.
            final Handler handler = new Handler();
            imm.showSoftInput(this.messageEditText, InputMethodManager.SHOW_IMPLICIT, new FortuneTellingHistoryProcessActivity$34(this, handler));
        }else{
            runOnUiThread(new ProcessViewUpdater(this, visible, 1));
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // the back button asks before leaving the chat
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showLeaveChatDialog();
            // Returning true consumes the key, so default handling does not finish the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button goes through the same confirmation as the back key.
        if (id == android.R.id.home) {
            showLeaveChatDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void startPurchase() {

        // Unpurchased users go to PointTypePurchaseActivity under code 3000, whose RESULT_OK
        // rebuilds the add menu in onActivityResult; everyone else uses the parent flow.
        if(AbstractStream.isProductNotPurchased()) {
            Intent intent = createPurchaseIntent();
            startActivityForResult(intent, 3000);
        } else {
            super.startPurchase();
        }
    }

    @Override
    public final void onRefresh() {
        // Without a session, the spinner is turned off immediately and no request is sent.
        if (fortuneTelling == null) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        FortuneTellingHistoryResponseHandler responseHandler = new FortuneTellingHistoryResponseHandler(this, 4);
        ApiTask task = new ApiTask(new e_2(fortuneTelling.getId(), 19), responseHandler, this, false);
        task.execute();
        // refreshRunnable is one shared instance, posted 100 ms after the request is sent; each
        // swipe posts it again.
        handler2.postDelayed(refreshRunnable, 100L);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK whose extra equals reload messages empties the message list; nothing here
        // refills it.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                String returnValue = data.getStringExtra("extra");
                if(returnValue != null && returnValue.equals("reload messages")){
                    messages.clear();
                    messageAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == 2000) {
            if (resultCode == RESULT_OK) {
                // For a successful 2000: an empty pattern list sends e_2 code 23 with the request
                // id, a non-empty one opens the chance dialog, and a null list does neither.
                if(chanceProducts.getPatterns() != null){
                    if(chanceProducts.getPatterns().size() == 0){
                        // A requestId of 0 falls back to the id saved in onCreate under
                        // fortune_telling_request_id; if that is also 0, no request is sent.
                        if (requestId == 0L) {
                            SharedPreferences sharedPreferences = (SharedPreferences) IxrerexApp.instance.appModule.source;
                            requestId = sharedPreferences.getLong("fortune_telling_request_id", 0L);
                        }
                        if (requestId > 0L) {
                            FortuneTellingHistoryResponseHandler responseHandler = new FortuneTellingHistoryResponseHandler(this, 3);
                            ApiTask task = new ApiTask(new e_2(requestId, 23), responseHandler, this, false);
                            task.execute();
                        }
                    }else if(chanceProducts.getPatterns().size() > 0) {
                        showProductDialog();
                    }
                }
                // Runs for every RESULT_OK on 2000, whatever the patterns held. It is followed by
                // ApiRequest code 10 with handler mode 2 when the session id is positive.
                IxrerexApp.instance.appModule.setChanceMenuDone(true);
                if (fortuneTelling != null && fortuneTelling.getId() > 0L) {
                    FortuneTellingHistoryResponseHandler responseHandler = new FortuneTellingHistoryResponseHandler(this, 2);
                    ApiTask task = new ApiTask(new ApiRequest(this.fortuneTelling.getId(), 10), responseHandler, this, false);
                    task.execute();
                }
            }

        } else if (requestCode == 3000) {
            if(resultCode == RESULT_OK){
                // The adapter's own list is cleared and refilled rather than replaced, so the
                // adapter keeps the same list object.
                ArrayList<MenuInChatModel> menuItems = createMenuItems();
                ArrayList items = (ArrayList) addMenuAdapter.items;
                items.clear();
                items.addAll(menuItems);
                addMenuAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 4000) {
            // Runs HistoryRefreshRunnable mode 0 for code 4000 whatever the result code.
            AbstractStream.runAsyncTask(this, new HistoryRefreshRunnable(this, 0));
        }
    }

}
