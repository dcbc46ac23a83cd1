/*
 * Shows one mail reading history as a message list with a date header and a bottom button area,
 * and keeps pages of messages in SharedPreferences keyed by history id and a paging message id.
 * onCreate reads the history from intent extras, builds the list and its header, registers a
 * not-exported receiver for the block-teller broadcast and starts an async teller request.
 * restoreCachedMessages fills the list from the stored page, then either requests more messages
 * through fetchMessages or switches the bottom buttons. The shared messages list is the adapter's
 * data, and getFirstMessageId reads its first element as the paging cursor, so the order in which
 * messages are added and reversed matters. A second preferences file of history ids decides
 * whether the review prompt appears.
 */
package jp.veltador.dallaren;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import app.net.stream.AbstractStream;
import app.chat.ui.MessageAdapter;
import app.api.AsyncLoader;
import app.api.SerializerProvider;
import app.api.TellerActions;
import app.dialog.AlertDialogBuilder;
import app.chat.model.HistoryFetcher;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;
import jp.veltador.dallaren.couchdb.model.MailHistoryShort;
import jp.veltador.dallaren.couchdb.model.Message;
import jp.veltador.dallaren.extendables.SubHierarchyActivity;
import app.receiver.MultiplexReceiver;
import request.TellerRequest;
import app.lock.IntentFilterFactory;
import app.lock.NextPageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * メール送受信履歴詳細画面クラス
 */
public class MailHistoryDetailActivity
        extends SubHierarchyActivity {
    public final static int NO_VALUE = 0x00;

    public TextView actionText;
    public Button applyMailButton;
    public ImageButton bookmarkButton;
    public RelativeLayout reviewButtonLayout, tellerDetailLayout, reviewLayout;
    public LinearLayout buttonsLayout;
    public ImageView reviewIcon;
    public Button toTellerButton;
    /**
     * Null when the intent carries neither a MailHistoryShort nor the id pair; onCreate then adds
     * no header and starts no teller request.
     */
    public MailHistoryShort mailHistory = null;
    public FortuneTeller teller;
    public MultiplexReceiver blockTellerReceiver;
    public MessageAdapter messageAdapter;
    /**
     * The same list object is handed to messageAdapter in onCreate, and later code mutates it in
     * place and then calls notifyDataSetChanged.
     */
    public ArrayList messages = null;
    public String uralaRecommendFromPage = "";
    public ListView messageListView;
    public long uralaRecommendId;
    /**
     * reviewEvaluated selects which review UI restoreCachedMessages shows. fromIds is true when
     * both id extras were present, and it forces today's date in the header.
     */
    public boolean bookmarked = false, reviewed, reviewEvaluated = false,
            needsLayoutReset = false, fromIds = false;
    public AlertDialogBuilder scrollHelper;

    /**
     * 鑑定師ID保持
     ***/
    public long tellerId = 0;

    /**
     * 画面遷移結果の受け渡し先
     */
    public TellerActions resultHandler;

    @Override
    public final String getScreenName() {
        return "RecordMailDetail";
    }

    /**
     * ページ単位で保存されたメッセージのキーを最終ページまで辿り、辿り終えたらまとめて削除する
     */
    public static void clearPagedMessageCache(MailHistoryDetailActivity activity, long pageId,
                                              ArrayList arrayKeys, ArrayList metaKeys) {
        // Mode 0 is MODE_PRIVATE. The same file is read by restoreCachedMessages, so the keys
        // built here must follow the same prefix-history-page format.
        SharedPreferences preferences = activity.getSharedPreferences("paged_mail_messages", 0);
        SharedPreferences.Editor editor = preferences.edit();
        ArrayList pageMessages = new ArrayList<>();
        JSONObject meta = new JSONObject();
        try {
            // Each key joins a prefix, the history id and the page id. For example, history 42 and
            // page 1005 give paged-mail-messages-array-42-1005 and
            // paged-mail-messages-meta-42-1005.
            String arrayKey = String.format(Locale.getDefault(), "%s-%d-%d", "paged-mail-messages-array",
                    Long.valueOf(activity.mailHistory.getId()), Long.valueOf(pageId));
            String metaKey = String.format(Locale.getDefault(), "%s-%d-%d", "paged-mail-messages-meta",
                    Long.valueOf(activity.mailHistory.getId()), Long.valueOf(pageId));
            // A missing page reads as an empty JSON array and a missing meta as an empty object,
            // so absent entries do not throw.
            pageMessages = (ArrayList) SerializerProvider.getInstance().getConverter()
                    .fromJson(preferences.getString(arrayKey, "[]"), new TypeToken<ArrayList<Message>>() {
                    }.getType());
            meta = new JSONObject(preferences.getString(metaKey, "{}"));
            // Keys are appended to the caller's lists only after both parses succeed, so the lists
            // gather every page visited in this traversal.
            arrayKeys.add(arrayKey);
            metaKeys.add(metaKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Without a next_page entry, as when no meta was stored, nothing is removed and the
        // traversal simply stops.
        if (meta.has("next_page")) {
            if (meta.optBoolean("next_page", false)) {
                // The last message of this page becomes the cursor for the next one, and
                // NextPageLoader receives the same key lists, so they keep growing until a page
                // reports next_page false.
                long lastMessageId = ((Message) pageMessages.get(pageMessages.size() - 1)).getMessageId();
                activity.runOnUiThread(new NextPageLoader(activity, lastMessageId, arrayKeys, metaKeys, 3));
            } else {
                // Reaching the final page removes every key collected across all visited pages.
                for (String key : (ArrayList<String>) arrayKeys) {
                    editor.remove(key);
                }
                for (String key : (ArrayList<String>) metaKeys) {
                    editor.remove(key);
                }
                // commit writes synchronously, so the keys are gone from the file before this
                // method returns.
                editor.commit();
            }
        }
    }

    /**
     * Replaces the shown messages with one page, for example an empty page before a reload.
     */
    public static void fetchMessagePage(MailHistoryDetailActivity activity, long pagingId, ArrayList<Object> page, ArrayList<Object> imageSources) {
        // The list instance shared with the adapter is emptied and refilled rather than replaced.
        // The image list is swapped in before the adapter is told to redraw.
        activity.messages.clear();
        activity.messages.addAll(page);
        activity.messageAdapter.selectedItems = imageSources;
        activity.messageAdapter.notifyDataSetChanged();
    }

    /**
     * 保存済みのメッセージを読み込んで表示し、ボタン表示を切り替える
     */
    public static void restoreCachedMessages(MailHistoryDetailActivity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("paged_mail_messages", 0);
        /* 古い形式の保存データは一度だけ削除する */
        if (!preferences.getBoolean("mail-histories-messages-removed-flag", false)) {
            // Every key with either page prefix is removed, whatever history it belongs to. The
            // flag is written in the same commit, so this cleanup runs only while the flag is
            // unset.
            SharedPreferences.Editor editor = preferences.edit();
            for (String key : preferences.getAll().keySet()) {
                if (key.startsWith("paged-mail-messages-meta")) {
                    editor.remove(key);
                }
                if (key.startsWith("paged-mail-messages-array")) {
                    editor.remove(key);
                }
            }
            editor.putBoolean("mail-histories-messages-removed-flag", true);
            editor.commit();
        }
        ArrayList cachedMessages = new ArrayList<>();
        JSONObject meta = new JSONObject();
        try {
            // getFirstMessageId is read before the cached messages are added, so with an empty
            // list the page id is 0. For example, history 42 reads paged-mail-messages-array-42-0.
            String arrayKey = String.format(Locale.getDefault(), "%s-%d-%d", "paged-mail-messages-array",
                    Long.valueOf(activity.mailHistory.getId()), Long.valueOf(activity.getFirstMessageId()));
            String metaKey = String.format(Locale.getDefault(), "%s-%d-%d", "paged-mail-messages-meta",
                    Long.valueOf(activity.mailHistory.getId()), Long.valueOf(activity.getFirstMessageId()));
            cachedMessages = (ArrayList) SerializerProvider.getInstance().getConverter()
                    .fromJson(preferences.getString(arrayKey, "[]"), new TypeToken<ArrayList<Message>>() {
                    }.getType());
            meta = new JSONObject(preferences.getString(metaKey, "{}"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Stored messages are appended, then the whole list is reversed, so the display order is
        // the opposite of the stored order.
        activity.messages.addAll(cachedMessages);
        Collections.reverse(activity.messages);
        activity.messageAdapter.notifyDataSetChanged();
        // Image sources are collected after the reverse, so their order matches the displayed
        // messages.
        ArrayList imageSources = collectImageSources(activity.messages);
        activity.messageAdapter.selectedItems = imageSources;
        // An empty meta means no page was stored. The teller profile button is offered unless a
        // review was already evaluated, and messages are then requested from the server.
        if (meta.toString().equals("{}")) {
            if (!activity.reviewEvaluated) {
                activity.hideButtons();
                activity.tellerDetailLayout.setVisibility(View.VISIBLE);
                activity.actionText.setText("鑑定師のプロフィールを見る");
            }
            activity.fetchMessages();
        } else if (activity.loadHistoryIds().contains(activity.mailHistory.getId())) {
            if (activity.reviewEvaluated) {
                activity.showReviewButton();
            } else {
                AbstractStream.trackEvent("メール鑑定履歴（評価ボタン未押下）");
                activity.hideButtons();
                activity.reviewButtonLayout.setVisibility(View.VISIBLE);
                activity.reviewButtonLayout.setOnClickListener(new MailHistoryClickListener(activity, 0));
            }
        }
    }

    /**
     * 保存済みのメール履歴IDからこの履歴のIDを取り除く
     */
    public static void removeHistoryId(MailHistoryDetailActivity activity) {
        // An empty list comes back on any read failure, so a broken store simply leaves nothing to
        // remove.
        ArrayList ids = activity.loadHistoryIds();
        if (ids.contains(activity.mailHistory.getId())) {
            // Boxing as Long makes ArrayList.remove match by value against the stored Long ids
            // rather than remove by index. The list is saved only when the id was present.
            ids.remove(Long.valueOf(activity.mailHistory.getId()));
            activity.saveHistoryIds(ids);
        }
    }

    /**
     * 画像メッセージの画像だけを集める
     */
    public static ArrayList collectImageSources(ArrayList messages) {
        // Scans in list order and keeps one entry per message whose type is image. An empty list
        // gives an empty result.
        ArrayList imageSources = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            if (((Message) messages.get(i)).getMessageType().equals("image")) {
                imageSources.add(((Message) messages.get(i)).getImageSource());
            }
        }
        return imageSources;
    }

    /**
     * 評価ボタンを表示する
     */
    public final void showReviewButton() {
        // Tracks the same event as the unevaluated branch of restoreCachedMessages, then hides
        // every button area so only the review bar shows.
        AbstractStream.trackEvent("メール鑑定履歴（評価ボタン未押下）");
        hideButtons();
        buttonsLayout.setVisibility(View.VISIBLE);
        reviewIcon.setVisibility(View.VISIBLE);
        actionText.setText("この鑑定師を評価する");
        // Only reviewLayout gets the listener here. The bar's icon and text are set just above so
        // they read as a review action.
        reviewLayout.setOnClickListener(new MailHistoryClickListener(this, 1));
    }

    /**
     * 画面下部のボタン類を非表示にする
     */
    public final void hideButtons() {
        // GONE rather than INVISIBLE, so hidden areas take no space. The show paths call this
        // first so only one area stays visible.
        tellerDetailLayout.setVisibility(View.GONE);
        reviewButtonLayout.setVisibility(View.GONE);
        buttonsLayout.setVisibility(View.GONE);
    }

    /**
     * @return ページング用ID取得処理
     */
    public final long getFirstMessageId() {
        // Returns 0 for an empty list, and that 0 is what the page keys and HistoryFetcher receive
        // as the paging id. Otherwise returns the id of the first message in display order.
        if (messages.size() == 0) {
            return 0;
        }
        return ((Message) messages.get(0)).getMessageId();
    }

    /**
     * Requests messages for this history, using the first displayed message id as the paging
     * cursor. The result goes to MailHistoryCallback bound to this activity.
     */
    public final void fetchMessages() {
        MailHistoryCallback callback = new MailHistoryCallback(this, 2);
        /* メッセージ取得 */
        AsyncLoader asyncTask = new AsyncLoader(new HistoryFetcher(this.mailHistory.getId(),
                this.getFirstMessageId(), 6), callback, this, true);
        asyncTask.execute();
    }

    /**
     * The ids are kept as one JSON array string in the mail-history-ids file. A missing value
     * reads as an empty array, and any parse failure also yields an empty list.
     */
    public final ArrayList loadHistoryIds() {
        SharedPreferences store = getSharedPreferences("mail-history-ids", 0);
        ArrayList storedValue = new ArrayList();
        try {
            storedValue =
                    (ArrayList) SerializerProvider.getInstance().getConverter().fromJson(store
                            .getString("mail-history-id-array-key", "[]"), new TypeToken<ArrayList<Long>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return storedValue;
    }

    /**
     * Overwrites the whole array. apply writes asynchronously, unlike the commit calls used for
     * the page cache.
     */
    public final void saveHistoryIds(ArrayList ids) {
        getSharedPreferences("mail-history-ids", 0).edit()
                .putString("mail-history-id-array-key", SerializerProvider.getInstance().getConverter().toJson(ids))
                .apply();
    }


    /**
     * Resets only the icon and the local flag; mailHistory's own bookmark value is left as it was.
     */
    public final void clearBookmark() {
        bookmarkButton.setImageResource(R.drawable.ic_bookmark_off);
        bookmarked = false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 30000 is passed on as this activity's own result code. Every result is then
        // forwarded to resultHandler when one is set.
        if (requestCode == 30000) {
            this.setResult(30000);
        }
        if (this.resultHandler != null) {
            this.resultHandler.handleActivityResult(requestCode, resultCode);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts as canceled, so the caller gets that result unless a later setResult replaces it.
        setResult(RESULT_CANCELED);
        setContentView(R.layout.activity_mail_history_detail);

        actionBarHelper.setMode(6);

        // When the custom action bar view sits inside a Toolbar, the start inset beside the
        // navigation icon is removed.
        ViewParent parent = getSupportActionBar().getCustomView().getParent();
        if (parent instanceof Toolbar) {
            ((Toolbar) parent).setContentInsetStartWithNavigation(0);
        }
        blockTellerReceiver = new MultiplexReceiver(this, 12);
        IntentFilter blockTellerFilter =
                IntentFilterFactory
                        .create("jp.veltador.dallaren.action.BROADCAST_BLOCK_TELLER_ACTION");
        // The receiver is registered on the application object rather than this activity, so
        // onDestroy must unregister it from that same object. RECEIVER_NOT_EXPORTED limits it to
        // broadcasts from this app.
        ContextCompat.registerReceiver(IxrerexApp.currentApp,
                blockTellerReceiver, blockTellerFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);


        final Intent intent = getIntent();
        // -1 marks a launch without a recommendation id.
        uralaRecommendId = intent.getLongExtra("UralaRecommendId", -1);
        if (getIntent().hasExtra("UralaRecommendFromPage")) {
            uralaRecommendFromPage = intent.getStringExtra("UralaRecommendFromPage");
        }

        reviewButtonLayout = findViewById(R.id.rlReviewButton);
        tellerDetailLayout = findViewById(R.id.rlTellerDetailButton);
        buttonsLayout = findViewById(R.id.buttonViews);
        applyMailButton = findViewById(R.id.btnApplyMail);
        reviewLayout = findViewById(R.id.btnReview);
        reviewIcon = findViewById(R.id.icReview);
        actionText = findViewById(R.id.tvAction);
        boolean hasMailLoadedYet = false;
        // Set from the id extras alone, so it is also true when a MailHistoryShort extra is
        // present, which still switches the header to today's date.
        fromIds = intent.hasExtra("MailHistoryId") &&
                intent.hasExtra("FortuneTellerId");
        // A serialized MailHistoryShort wins over the id pair, and the teller id then comes from
        // the embedded teller.
        if (intent.hasExtra("MailHistoryShort")) {
            String encodedObject = intent.getStringExtra("MailHistoryShort");
            mailHistory = (MailHistoryShort) SerializerProvider.getInstance().getConverter()
                    .parse(MailHistoryShort.class, encodedObject);
            tellerId = mailHistory.getTeller().getId();
            hasMailLoadedYet = true;
        } else if (intent.hasExtra("MailHistoryId") &&
                intent.hasExtra("FortuneTellerId")) {
            // Only an id is known on this path, so a minimal history is built and its reply-unread
            // mark is cleared.
            mailHistory = new MailHistoryShort(intent.getIntExtra("MailHistoryId", 0));
            mailHistory.clearReplyUnread();
            tellerId = intent.getIntExtra("FortuneTellerId", 0);
            hasMailLoadedYet = true;
        }
        /* ブックマーク状態を確認（画面回転時に保存されていれば、そのデータを復帰） */
        if (savedInstanceState != null) {
            bookmarked = savedInstanceState.getBoolean("SAVE_INSTANCE_MAIL_DETAIL_BOOKMARK_FLAG", false);
        } else {
            // With no saved state and no history, bookmarked keeps its false default.
            if (mailHistory != null) {
                bookmarked = mailHistory.isBookmark();
            }
        }
        bookmarkButton =
                getSupportActionBar().getCustomView().findViewById(R.id.btnBookmark);
        if (bookmarkButton != null) /* ブックマークボタンがある場合のみ有効化 */ {
            bookmarkButton.setVisibility(LinearLayout.VISIBLE);
            bookmarkButton.setImageResource(bookmarked ? R.drawable.ic_bookmark_on
                                                       : R.drawable.ic_bookmark_off);
            bookmarkButton.setOnClickListener(new MultiActionClickListener(this, 9));
        }

        toTellerButton = findViewById(R.id.btnToTeller);
        toTellerButton.setOnClickListener(new MailHistoryClickListener(this, 2));

        /* メッセージ一覧を表示 */
        messages = new ArrayList();
        // The adapter is given the list that restoreCachedMessages and fetchMessagePage later
        // mutate.
        messageAdapter = new MessageAdapter(this, messages);
        if (!messageAdapter.hasHeader) {
            messageAdapter.hasHeader = true;
            messageAdapter.notifyDataSetChanged();
        }
        messageListView = findViewById(R.id.lvWallMessages);
        /* 送信日時がない履歴は、IDで開いた場合のみ現在日時でヘッダーを表示する */
        if (mailHistory != null && (mailHistory.getSubmittedAt() != 0 || fromIds)) {
            // A zero timestamp is replaced with now. This can only happen on the fromIds path,
            // since the outer check admits zero only then.
            if (mailHistory.getSubmittedAt() == 0) {
                mailHistory.setSubmittedAt(System.currentTimeMillis());
            }
            LayoutInflater li =
                    (LayoutInflater) getApplicationContext()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = li.inflate(R.layout.header_histories, null);
            final TextView tvDate = v.findViewById(R.id.tvDate);
            Locale defaultLocale = Locale.getDefault();
            // For example, 5 March formats as 03月05日 followed by the locale's short weekday in
            // parentheses.
            SimpleDateFormat format = new SimpleDateFormat("MM月dd日(E)", defaultLocale);
            String dateStr = format.format(mailHistory.getSubmittedDate());
            // fromIds replaces the history's date with today's date, even when the history had its
            // own timestamp.
            if (fromIds) {
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(System.currentTimeMillis());
                Date date = cal.getTime();
                dateStr = format.format(date);
            }
            tvDate.setText(dateStr);
            // The header is added before setAdapter, the order ListView requires on older platform
            // versions.
            messageListView.addHeaderView(v);
        }
        messageListView.setAdapter(messageAdapter);
        // The button area starts hidden; restoreCachedMessages or showReviewButton later reveal
        // one part of it.
        hideButtons();

        /** 鑑定師情報を取得 **/
        if (tellerId >= 1) {
            // Reached only when a history came from the extras, since tellerId stays 0 otherwise,
            // so hasMailLoadedYet is true here.
            MailHistoryDetailLoadCallback callback = new MailHistoryDetailLoadCallback(this, hasMailLoadedYet);

            AsyncLoader asyncTask = new AsyncLoader(new TellerRequest(tellerId), callback, this, false);
            asyncTask.execute();
        }
    }

    @Override
    public final void onDestroy() {
        // Unregisters from the same application object it was registered on, before the base class
        // tears down.
        if (blockTellerReceiver != null) {
            IxrerexApp.currentApp.unregisterReceiver(blockTellerReceiver);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id1 = item.getItemId();
        // The points item opens the purchase flow and consumes the event. Other items go to the
        // base class.
        if (id1 == R.id.action_point) {
            startPurchase();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag hides the buttons once on the next resume and is then cleared.
        if (needsLayoutReset) {
            hideButtons();
            needsLayoutReset = false;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the key onCreate reads back, so the bookmark state survives recreation.
        outState.putBoolean("SAVE_INSTANCE_MAIL_DETAIL_BOOKMARK_FLAG", bookmarked);
    }
}
