/*
 * Shows the messages of one past fortune telling session, passed in as a JSON string extra.
 * onCreate restores the bookmark state, builds a date header and the message list, and loads the
 * teller's profile when the session has a teller id of 1 or more. It then calls loadPagedMessages,
 * which reads a page of messages for this history from the paged_messages preferences file.
 * Depending on the cached meta, that method either stops there or falls through to fetchMessages,
 * which requests messages from the server. A block-teller broadcast receiver is registered in
 * onCreate and unregistered in onDestroy.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import app.chat.ui.MessageAdapter;
import request.TellerRequest;
import app.api.AsyncLoader;
import app.api.SerializerProvider;
import app.api.TellerActions;
import app.dialog.AlertDialogBuilder;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;
import jp.veltador.dallaren.couchdb.model.FortuneTellerShort;
import jp.veltador.dallaren.couchdb.model.FortuneTellingHistoryShort;
import jp.veltador.dallaren.couchdb.model.Message;
import jp.veltador.dallaren.extendables.SubHierarchyActivity;
import app.chat.model.HistoryFetcher;
import app.receiver.MultiplexReceiver;
import app.lock.IntentFilterFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class FortuneTellingHistoryDetailActivity extends SubHierarchyActivity {

    public static final int DEFAULT_VALUE = 0;

    // common
    public MultiplexReceiver blockReceiver;

    // bottom layout
    public LinearLayout applyLayout;
    public RelativeLayout bottomLayout;
    public ImageButton bookmarkButton;

    // message list
    public ListView messageList;
    public MessageAdapter messageAdapter;
    public AlertDialogBuilder chatCallback;


    /**
     * Set only when the history has a teller id of 1 or more; otherwise it stays 0.
     */
    public long fortuneTellerId;

    public FortuneTellingHistoryShort history = null;  //履歴

    /**
     * The same list instance the MessageAdapter displays; it is sorted in place after each load.
     */
    public ArrayList<Message> messages = null;

    /**
     * Stays empty when the launching intent has no from-page extra.
     */
    public String fromPage = "";

    // bookmark
    public boolean bookmarked = false;

    /**
     * A one-shot flag that onResume consumes. applyLayout and bottomLayout are assigned only when
     * a teller is loaded, so this must be set only in that case.
     */
    public boolean applyHidden = false;

    public long recommendId;   // ウラルールからの遷移時にrecommendタイプのIDを保持する

    public TellerActions resultHandler;
    public Button tellerButton;
    public FortuneTeller teller;




    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultHandler != null) {
            resultHandler.handleActivityResult(requestCode, resultCode);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setResult(DEFAULT_VALUE);
        setContentView(R.layout.activity_fortune_telling_history_detail);

        actionBarHelper.setMode(6);

        // getCustomView must be non-null after setMode. When its parent is a Toolbar, zeroing the
        // inset lets the custom view start right after the navigation icon.
        ViewParent parent = getSupportActionBar().getCustomView().getParent();
        if (parent instanceof Toolbar) {
            ((Toolbar) parent).setContentInsetStartWithNavigation(0);
        }

        blockReceiver = new MultiplexReceiver(this, 11);
        IntentFilter intentFilter = IntentFilterFactory.create("jp.veltador.dallaren.action.BROADCAST_BLOCK_TELLER_ACTION");
        // Registered on the application context rather than the activity, so onDestroy must
        // unregister it. RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        ContextCompat.registerReceiver(IxrerexApp.currentApp, blockReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        Intent intent = getIntent();

        String serialized = intent.getStringExtra("FortuneTellingHistoryShort");
        history = (FortuneTellingHistoryShort) SerializerProvider.createGson().getGson()
                .deserialize(FortuneTellingHistoryShort.class, serialized);
        // -1 means no recommend id was passed.
        recommendId = intent.getLongExtra("UralaRecommendId", -1);

        // check from page
        if(getIntent().hasExtra("UralaRecommendFromPage")) {
            fromPage = intent.getStringExtra("UralaRecommendFromPage");
        }

        // A restored flag takes priority over the history's stored value, so a bookmark toggled on
        // screen survives recreation. onSaveInstanceState writes the same key.
        if (savedInstanceState != null) {
            bookmarked = savedInstanceState.getBoolean("SAVE_INSTANCE_CHAT_DETAIL_BOOKMARK_FLAG", false);
        } else {
            bookmarked = history.isBookmark();
        }

        // right button
        bookmarkButton = (ImageButton) getSupportActionBar().getCustomView().findViewById(R.id.btnBookmark);
        if (bookmarkButton != null) {
            bookmarkButton.setVisibility(View.VISIBLE);
            // Picks one of two icons by the flag; resetBookmarkIcon uses the icon for false.
            bookmarkButton.setImageResource(bookmarked ? 2131231178 : 2131231177);
            bookmarkButton.setOnClickListener(new MultiActionClickListener(this, 6));
        }

        tellerButton = (Button) findViewById(R.id.btnToTeller);
        tellerButton.setOnClickListener(new ActionClickListener(this, 3));

        messages = new ArrayList<>();

        messageAdapter = new MessageAdapter(this, messages);
        if (history.getTellerShort() != null) {
            messageAdapter.unreadCount = (int) history.getTellerShort().getId();
        }
        messageAdapter.lastQuery = "chat_history_teller_icon";
        if (history.getTellerShort() != null) {
            messageAdapter.currentFilter = history.getTellerShort().getName();
        }

        messageList = (ListView) findViewById(R.id.lvWallMessages);

        if (history != null) {
            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View head = inflater.inflate(R.layout.header_histories, null);
            TextView tvDate = (TextView) head.findViewById(R.id.tvDate);

            // A finishedAt of 0 shows today's date instead of the epoch. The E pattern gives the
            // day-of-week name in the default locale.
            Date date = history.getFinishedAt() == 0 ? new Date() : history.getFinishedDate();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日(E)", Locale.getDefault());
            tvDate.setText(simpleDateFormat.format(date));

            // The header is added before setAdapter, which older ListView versions require.
            messageList.addHeaderView(head);
        }

        messageList.setAdapter(messageAdapter);

        FortuneTellerShort tellerShort = history.getTellerShort();
        // Ids below 1 skip the teller request, leaving applyLayout and bottomLayout null.
        if (history != null && tellerShort != null && tellerShort.getId() >= 1) {

            applyLayout = (LinearLayout) findViewById(R.id.llApply);
            bottomLayout = (RelativeLayout) findViewById(R.id.rlBottom);
            fortuneTellerId = tellerShort.getId();

            //テラー情報をロード
            FortuneTellerLoadCallback callback = new FortuneTellerLoadCallback(this);
            new AsyncLoader(new TellerRequest(fortuneTellerId), callback, this, false).execute();
        }

        // 保存済みメッセージ読み込み
        loadPagedMessages();

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_point) {
            startPurchase();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Hides both bottom areas once and clears the flag, so a later resume leaves them as they
        // are.
        if (applyHidden) {
            applyLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            applyHidden = false;
        }
    }

    @Override
    public final void onDestroy() {
        // Pairs with the registration on the application context in onCreate, and runs before the
        // superclass tears down.
        if (blockReceiver != null) IxrerexApp.currentApp.unregisterReceiver(blockReceiver);
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("SAVE_INSTANCE_CHAT_DETAIL_BOOKMARK_FLAG", bookmarked);
    }

    @Override
    public final String getScreenName() {
        return "RecordChatDetail";
    }

    /**
     * Messages are cached per history and per first message id. With history 42 and no messages
     * yet, the keys are paged-messages-array-42-0 and paged-messages-meta-42-0.
     */
    public final void loadPagedMessages() {
        SharedPreferences preferences = getSharedPreferences("paged_messages", MODE_PRIVATE);

        ArrayList<Message> history_messages = new ArrayList<>();
        JSONObject meta = new JSONObject();

        try {
            // Both keys call getFirstMessageId before any new messages are added, so they share
            // the same id.
            String keyMessages = String.format(Locale.getDefault(), "%s-%d-%d", "paged-messages-array", history.getId(), getFirstMessageId());
            String keyMeta = String.format(Locale.getDefault(), "%s-%d-%d", "paged-messages-meta", history.getId(), getFirstMessageId());

            Type type = new FortuneTellingHistoryMessagesTypeToken().getType();
            history_messages = (ArrayList<Message>) SerializerProvider.createGson().getGson()
                    .fromJson(preferences.getString(keyMessages, "[]"), type);

            meta = new JSONObject(preferences.getString(keyMeta, "{}"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        messages.addAll(history_messages);
        // Message must be Comparable; the sort decides which message getFirstMessageId returns
        // afterwards.
        Collections.sort(messages);
        messageAdapter.notifyDataSetChanged();

        // A cached next_page of true runs a tutorial runnable on the UI thread, and false does
        // nothing. A missing key means this page is not cached yet, so messages come from the
        // server.
        if (meta.has("next_page")) {
            if (meta.optBoolean("next_page", false)) runOnUiThread(new NewUserTutorialRunnable(this, 5));
        } else {
            fetchMessages();
        }
    }

    public final void fetchMessages() {
        FortuneTellingHistoryCallback callback = new FortuneTellingHistoryCallback(this, 2);

        // Requests messages for this history relative to the current first message id, which is 0
        // when the list is empty. The callback receives this activity.
        new AsyncLoader(new HistoryFetcher(history.getId(), getFirstMessageId(), 3), callback, this, false).execute();
    }

    public final long getFirstMessageId() {
        // Returns 0 for an empty list; otherwise, the id of the first element in sorted order.
        return messages.size() == 0 ? 0L : messages.get(0).getId();
    }

    /**
     * Changes only the icon and the local flag, and needs bookmarkButton to have been found in
     * onCreate.
     */
    public final void resetBookmarkIcon() {
        bookmarkButton.setImageResource(2131231177);
        bookmarked = false;
    }
}
