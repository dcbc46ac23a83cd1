/*
 * Shows the message thread of one issue and sends new messages. onCreate hides the keyboard, keeps
 * the send button disabled until the text watcher finds non-blank input, and reads issue_id; with
 * no issue it opens the issue list and closes. Otherwise it loads the issue's local messages in
 * rowid order, remembers the last message id, shows them scrolled to the end and logs the view;
 * with no local messages and a push-notification launch it shows an error toast and closes
 * instead. Each onResume calls loadMessages, which posts to /get_messages.json, and onPause
 * dismisses both dialogs.
 */
package jp.renrevex.apphelp.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import data.ChatMessage;
import app.faqdb.FaqDatabase;
import app.faqdb.FaqWriter;
import app.flow.ActivityLogger;
import app.help.FaqCallback;
import app.help.MessageListAdapter;
import app.help.TextChangeWatcher;
import http.HttpClient2;
import app.request.RequestParams;
import app.net.stream.AbstractStream;
import sharing.ClickHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AHMessagesActivity extends Activity {

    public static final int DEFAULT_FLAGS = 0;

    public ProgressDialog sendDialog;
    public ProgressDialog messagesDialog;

    /**
     * 空白のみの入力を許容しないようtrim処理を実行し、送信ボタンの有効無効を切り替える
     * @param context 対象のアクティビティ
     * @param s 入力中のメッセージ
     */
    public static void updateSendButton(AHMessagesActivity context, String s) {
        String st = s.trim();
        Button sendButton = context.findViewById(AbstractStream
                .getResourceId(context, "ah_messages_activity_footer_send", "id"));
        if (TextUtils.isEmpty(st)) {
            sendButton.setEnabled(false);
        } else {
            sendButton.setEnabled(true);
        }
    }

    public String issueId;
    /**
     * messageId of the last local message in rowid order; stays null when there are no local
     * messages, and then loadMessages sends no message_id.
     */
    public String lastMessageId;

    public boolean fromPushReceiver = false;

    /**
     * Builds a request for this issue and lets FaqCallback mode 2 handle the reply; the dialog is
     * configured here but not shown in this method.
     */
    public final void loadMessages(){

        // プログレスダイアログの設定
        messagesDialog = new ProgressDialog(AHMessagesActivity.this);
        messagesDialog.setMessage(this.getString(AbstractStream.getResourceId(this, "progress_get_data" , "string")));
        messagesDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        messagesDialog.setCancelable(true);

        ChatMessage message = new ChatMessage();
        message.issueId = this.issueId;
        message.messageId = this.lastMessageId;

        RequestParams params = new RequestParams();
        params.put("issue_id", message.issueId);
        // message_id is sent only when it is neither null nor empty, so the first fetch for an
        // issue sends only issue_id.
        if (!TextUtils.isEmpty(message.messageId))
            params.put("message_id", message.messageId);

        String url = "/get_messages.json";

        FaqCallback callback = new FaqCallback(AHMessagesActivity.this, 2);
        HttpClient2.post(url, params, callback, getApplicationContext(), AHMessagesActivity.this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //キーボードを常に非表示にする
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        );

        setContentView(
                AbstractStream.getResourceId(this, "ah_messages_activity", "layout"));

        EditText editText = (EditText)findViewById(
                AbstractStream.getResourceId(this,"ah_messages_activity_footer_message","id"));

        //入力内容に合わせて送信ボタンをチェックする
        editText.addTextChangedListener(new TextChangeWatcher(this, 0));

        Button button = (Button)findViewById(AbstractStream.getResourceId(this, "ah_messages_activity_footer_send", "id"));
        // Starts disabled because the input is empty; the text watcher turns it on once the text
        // is not blank.
        button.setEnabled(false);
        button.setOnClickListener(new ClickHandler(this, 17));


        Intent intent = getIntent();
        fromPushReceiver = (intent!=null)? intent.getBooleanExtra("from_applihelp_receiver_push", false):false;
        // TextUtils.isEmpty treats a null or an empty id the same, so both go to the issue list.
        issueId = (intent!=null? intent.getStringExtra("issue_id"):"");
        if(TextUtils.isEmpty(issueId)) {
            Intent intent2 = new Intent();
            intent2.setClass(getApplicationContext(), AHMainActivity.class);
            startActivity(intent2);

            // Closing after starting AHMainActivity puts the issue list in place of this screen; a
            // finish() called during onCreate also means onResume is not reached, so no fetch is
            // made.
            finish();

        } else {
            String lastMessageId;
            boolean issueChecked = true;

            ArrayList<ChatMessage> messageslist = new ArrayList<>();
            Context context = getApplicationContext();
            SQLiteOpenHelper helper = FaqDatabase.getHelper(context);
            SQLiteDatabase readableDatabase = null;
            try {
                readableDatabase = helper.getReadableDatabase();
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
            if (readableDatabase != null) {
                // Columns are read by index (1 issueId, 2 messageId, 3 content, 4 senderType, 5
                // status, 6 createdAt), so MESSAGE_COLUMNS must keep that order; rowid sorting
                // keeps the insertion order.
                Cursor cursor = readableDatabase.query("message", FaqWriter.MESSAGE_COLUMNS, "issue_id=?",
                        new String[]{this.issueId}, null, null, "rowid");
                while (cursor.moveToNext()) {
                    ChatMessage message = new ChatMessage();
                    message.issueId = cursor.getString(1);
                    message.content = cursor.getString(3);
                    message.messageId = cursor.getString(2);
                    message.senderType = cursor.getInt(4);
                    // rowidは読み出すだけで保持しない
                    cursor.getInt(0);
                    message.status = cursor.getInt(5);
                    message.createdAt = cursor.getString(6);
                    messageslist.add(message);
                }
                cursor.close();
            }

            int sizeOfMList = messageslist.size();

            // With no local messages and no push launch, issueChecked stays true and an empty
            // thread is shown, with lastMessageId left null.
            if(sizeOfMList == 0){
                //プッシュ通知から来た場合はエラートーストを表示して終了する
                if(fromPushReceiver) {
                    Toast toast = Toast.makeText(getApplicationContext(),
                            AbstractStream.getResourceId(getApplicationContext()
                                    , "ah_messages_activity_get_message_error", "string")
                            , Toast.LENGTH_LONG);

                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    finish();
                    // Clearing the flag skips the adapter setup and logging below for a screen
                    // that is already finishing.
                    issueChecked = false;
                }
            } else {
                // The last element in rowid order is taken: for 5 messages this is index 4.
                lastMessageId = messageslist.get(sizeOfMList - 1).messageId;
                this.lastMessageId = lastMessageId;
            }

            if (issueChecked) {
                MessageListAdapter messageListAdapter = new MessageListAdapter(this, messageslist);
                messageListAdapter.activity = this;
                ((ListView) findViewById(AbstractStream.getResourceId(this, "ah_messages_activity_list_view", "id")))
                        .setAdapter(messageListAdapter);

                // 最後のメッセージまでスクロールする
                ListView listViewMessages =
                        (ListView) findViewById(AbstractStream.getResourceId(this,
                                "ah_messages_activity_list_view", "id"));

                listViewMessages.setSelection(listViewMessages.getCount());

                // issue_id has to be a decimal integer string here, since Integer.valueOf throws
                // NumberFormatException on anything else.
                int logIssue = Integer.valueOf(issueId);
                JSONArray jsonarray = ActivityLogger.loadLog(AHMessagesActivity.this);
                jsonarray.put(ActivityLogger.createEntry(logIssue, "Show Message", "issue_id"));
                ActivityLogger.saveLog(AHMessagesActivity.this, jsonarray.toString());

            }
        }

        Intent thisIntent = getIntent();
        fromPushReceiver = (thisIntent!=null)? thisIntent.getBooleanExtra("from_applihelp_receiver_push", false):false;
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Both dialogs are dismissed and cleared so that none stays attached to a paused window.
        if(sendDialog != null){
            sendDialog.dismiss();
            sendDialog = null;
        }
        if(messagesDialog != null){
            messagesDialog.dismiss();
            messagesDialog = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        //サーバーからデータ取得してリストビューに反映
        loadMessages();
    }

}
