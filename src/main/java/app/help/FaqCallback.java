/*
 * Handles the outcome of HTTP requests for four help screens, and kind picks the screen: 0 is the
 * FAQ list, 1 the issue list, 2 a message thread, and any other value the issue-registration form.
 * onStart shows that screen's progress dialog and onFinish dismisses it. onFailure logs the error
 * and shows the error_http_get toast. JSON arrays carry FAQ items, issues or messages, which are
 * shown and then stored in preferences or an SQLite database, while an empty JSON object tells the
 * FAQ screen there is nothing to show. The activity must be of the class its kind expects, or the
 * casts throw ClassCastException.
 */
package app.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import app.net.stream.AbstractStream;

import data.ChatMessage;
import app.faqdb.FaqDatabase;
import data.FaqItem;
import app.faqdb.FaqWriter;
import data.Issue;

import http.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import jp.veltador.dallaren.fragment.ResultCallbackTask;
import jp.renrevex.apphelp.view.AHFaqItemsActivity;
import jp.renrevex.apphelp.view.AHMainActivity;
import jp.renrevex.apphelp.view.AHMessagesActivity;
import jp.renrevex.apphelp.view.AHRegisterIssueActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.auth.ChatHelpers;

import storage.AppHelpStore;

public final class FaqCallback extends ResponseHandler {

    /**
     * Selects the branch taken in every override: 0, 1 or 2, with any other value treated as the
     * registration form.
     */
    public final int kind;
    /**
     * Screen this callback updates; it is cast to the class matching kind on each call.
     */
    public final Activity activity;

    public FaqCallback(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * The FAQ screen uses a short toast and the other three use a long one, all with the
     * error_http_get string looked up by name at run time.
     */
    @Override
    public final void onFailure(Throwable error) {
        switch (this.kind) {
            case 0: {
                AHFaqItemsActivity faqActivity = (AHFaqItemsActivity) this.activity;
                error.printStackTrace();
                Toast.makeText(faqActivity.getApplicationContext(), AbstractStream.getResourceId(faqActivity, "error_http_get", "string"), Toast.LENGTH_SHORT).show();
                break;
            }
            case 1: {
                AHMainActivity mainActivity = (AHMainActivity) this.activity;
                error.printStackTrace();
                Toast.makeText(mainActivity.getApplicationContext(), AbstractStream.getResourceId(mainActivity, "error_http_get", "string"), Toast.LENGTH_LONG).show();
                break;
            }
            case 2: {
                AHMessagesActivity messagesActivity = (AHMessagesActivity) this.activity;
                error.printStackTrace();
                Toast.makeText(messagesActivity.getApplicationContext(), AbstractStream.getResourceId(messagesActivity, "error_http_get", "string"), Toast.LENGTH_LONG).show();
                break;
            }
            default: {
                AHRegisterIssueActivity registerActivity = (AHRegisterIssueActivity) this.activity;
                error.printStackTrace();
                Toast.makeText(registerActivity.getApplicationContext(), AbstractStream.getResourceId(registerActivity, "error_http_get", "string"), Toast.LENGTH_LONG).show();
                break;
            }
        }
    }

    /**
     * Runs after either outcome. The registration form also drops its dialog reference, so a later
     * onFinish finds null and skips dismiss.
     */
    @Override
    public final void onFinish() {
        switch (this.kind) {
            case 0: {
                AHFaqItemsActivity faqActivity = (AHFaqItemsActivity) this.activity;
                if (faqActivity.progressDialog != null) {
                    faqActivity.progressDialog.dismiss();
                }

                // The cover layer is hidden even when no dialog existed.
                faqActivity.coverLayer.setVisibility(View.INVISIBLE);
                return;
            }
            case 1: {
                AHMainActivity mainActivity = (AHMainActivity) this.activity;
                if (mainActivity.progressDialog != null) {
                    mainActivity.progressDialog.dismiss();
                }
                return;
            }
            case 2: {
                AHMessagesActivity messagesActivity = (AHMessagesActivity) this.activity;
                if (messagesActivity.messagesDialog != null) {
                    messagesActivity.messagesDialog.dismiss();
                }
                return;
            }
            default: {
                AHRegisterIssueActivity registerActivity = (AHRegisterIssueActivity) this.activity;
                if (registerActivity.progressDialog != null) {
                    registerActivity.progressDialog.dismiss();
                    registerActivity.progressDialog = null;
                }
                return;
            }
        }
    }

    /**
     * Dialogs are shown only while the activity isn't finishing, so no window is attached to a
     * screen that is going away. The registration form shows nothing here.
     */
    @Override
    public final void onStart() {
        switch (this.kind) {
            case 0: {
                AHFaqItemsActivity faqActivity = (AHFaqItemsActivity) this.activity;
                if (faqActivity.progressDialog != null && !faqActivity.isFinishing()) {
                    faqActivity.progressDialog.show();
                }
                return;
            }
            case 1: {
                AHMainActivity mainActivity = (AHMainActivity) this.activity;
                if (mainActivity.progressDialog != null && !mainActivity.isFinishing()) {
                    mainActivity.progressDialog.show();
                }
                return;
            }
            case 2: {
                AHMessagesActivity messagesActivity = (AHMessagesActivity) this.activity;
                if (messagesActivity.messagesDialog != null && !messagesActivity.isFinishing()) {
                    messagesActivity.messagesDialog.show();
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * Parses the array according to kind. Parse errors are only logged, and whatever was read
     * before the bad element is still shown and stored.
     */
    @Override
    public final void onJsonArray(JSONArray array) {
        switch (this.kind) {
            case 0: {
                AHFaqItemsActivity faqActivity = (AHFaqItemsActivity) this.activity;
                Context applicationContext = faqActivity.getApplicationContext();
                AppHelpStore store = new AppHelpStore(applicationContext, 0);
                SharedPreferences preferences = (SharedPreferences) (new ResultCallbackTask(applicationContext, 4)).target;
                SharedPreferences.Editor editor = preferences.edit();
                // holdfaq becomes true whenever a FAQ array arrives; onJsonObject sets it back to
                // false for an empty reply.
                editor.putBoolean("holdfaq", true);
                editor.commit();
                // Earlier FAQ data is cleared through the store before the fresh list replaces it.
                store.clearFaq();
                faqActivity.faqItems = new ArrayList();

                int index;
                try {
                    index = 0;

                    while (index < array.length()) {
                        JSONObject itemObject = array.getJSONObject(index);
                        itemObject.toString();
                        FaqItem item = new FaqItem();
                        item.id = itemObject.getInt("faq_id");
                        item.question = itemObject.getString("question");
                        item.answer = itemObject.getString("answer");
                        ++index;
                        // index is incremented before it is copied, so displayOrder is 1-based:
                        // the first element gets 1 and the third gets 3.
                        item.displayOrder = index;
                        faqActivity.faqItems.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The list is shown before it is written. If the database can't be opened, the
                // user still sees the items, but none of them are saved.
                faqActivity.showFaqList(faqActivity.faqItems);
                Context context = faqActivity.getApplicationContext();
                List items = faqActivity.faqItems;
                SQLiteOpenHelper helper = FaqDatabase.open(context);

                SQLiteDatabase database;
                try {
                    database = helper.getWritableDatabase();
                } catch (SQLiteException e) {
                    e.printStackTrace();
                    return;
                }

                FaqWriter writer = new FaqWriter(database);
                // All items go into one transaction. If any write throws, endTransaction runs
                // without setTransactionSuccessful and every row rolls back.
                database.beginTransaction();

                try {
                    int size = items.size();

                    for (int position = 0; position < size; ++position) {
                        FaqItem item = (FaqItem) items.get(position);
                        writer.writeItem(item);
                    }

                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }

                database.close();
                return;
            }
            case 1: {
                AHMainActivity mainActivity = (AHMainActivity) this.activity;
                ArrayList issues = new ArrayList();

                try {
                    int length = array.length();
                    int unreadTotal = 0;

                    // Sums unread counts across issues: counts of 0, 2 and 1 give 3, which is
                    // saved as true.
                    for (int index = 0; index < length; ++index) {
                        Issue issue = ChatHelpers.parseIssue(array.getJSONObject(index));
                        issues.add(issue);
                        unreadTotal += issue.unreadCount;
                    }

                    // Only a positive total marks unread messages. After a JSON error this save is
                    // skipped, but the issues parsed so far are still listed and stored.
                    new ResultCallbackTask(mainActivity, 4).saveMessageUnread(unreadTotal > 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The list gets a new adapter over the freshly parsed issues, and the same list is
                // then persisted.
                MainListAdapter adapter = new MainListAdapter(mainActivity, issues);
                ((ListView) mainActivity.findViewById(AbstractStream.getResourceId(mainActivity, "ah_main_activity_list_view", "id"))).setAdapter(adapter);
                (new AppHelpStore(mainActivity.getApplicationContext(), 0)).saveIssues(issues);
                return;
            }
            case 2: {
                AHMessagesActivity messagesActivity = (AHMessagesActivity) this.activity;
                ArrayList messages = new ArrayList();

                try {
                    int length = array.length();

                    // Each message is added to the adapter already attached to the list view,
                    // which must be a MessageListAdapter.
                    for (int index = 0; index < length; ++index) {
                        ChatMessage message = ChatHelpers.parseMessage(array.getJSONObject(index));
                        // The issue id comes from the screen and overrides whatever parseMessage
                        // set.
                        message.issueId = messagesActivity.issueId;
                        MessageListAdapter adapter = (MessageListAdapter) ((ListView) messagesActivity.findViewById(AbstractStream.getResourceId(messagesActivity, "ah_messages_activity_list_view", "id"))).getAdapter();
                        adapter.add(message);
                        adapter.setNotifyOnChange(true);
                        ListView listView = (ListView) messagesActivity.findViewById(AbstractStream.getResourceId(messagesActivity, "ah_messages_activity_list_view", "id"));
                        // Selecting position getCount() scrolls to the bottom, so the newest
                        // message is visible.
                        listView.setSelection(listView.getCount());
                        messages.add(message);
                        // After the loop this holds the id of the last message parsed. An empty
                        // array leaves it unchanged.
                        messagesActivity.lastMessageId = message.messageId;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                SQLiteOpenHelper helper = FaqDatabase.open(messagesActivity.getApplicationContext());

                SQLiteDatabase database;
                try {
                    database = helper.getWritableDatabase();
                } catch (SQLiteException e) {
                    e.printStackTrace();
                    return;
                }

                FaqWriter writer = new FaqWriter(database);
                // The batch is saved in one transaction, so one failed write rolls back every
                // message in it.
                database.beginTransaction();

                try {
                    int size = messages.size();

                    for (int position = 0; position < size; ++position) {
                        ChatMessage message = (ChatMessage) messages.get(position);
                        writer.writeMessage(message);
                    }

                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }

                return;
            }
            default: {
                AHRegisterIssueActivity registerActivity = (AHRegisterIssueActivity) this.activity;
                ArrayList issues = new ArrayList();
                int unreadTotal = 0;

                try {
                    int length = array.length();
                    int index = 0;

                    while (index < length) {
                        Issue issue = ChatHelpers.parseIssue(array.getJSONObject(index));
                        issues.add(issue);
                        unreadTotal += issue.unreadCount;
                        ++index;
                    }

                    ResultCallbackTask task = new ResultCallbackTask(registerActivity, 4);
                    // Reduces the total to 0 or 1, which makes the bit test below equal to total >
                    // 0: a total of 4 becomes 1 and gives true.
                    if (unreadTotal <= 0) {
                        unreadTotal = 0;
                    } else {
                        unreadTotal = 1;
                    }

                    task.saveMessageUnread((unreadTotal & 1) != 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                (new AppHelpStore(registerActivity.getApplicationContext(), 0)).saveIssues(issues);
                // The form closes once the issue list is stored, even when parsing failed part
                // way.
                registerActivity.finish();
                return;
            }
        }
    }

    /**
     * Only the FAQ kind reacts. Every other kind ignores JSON objects.
     */
    @Override
    public final void onJsonObject(JSONObject object) {
        switch (this.kind) {
            case 0: {
                AHFaqItemsActivity faqActivity = (AHFaqItemsActivity) this.activity;
                object.toString();
                // An empty object means there is no FAQ: the list is emptied, holdfaq becomes
                // false and stored FAQ data is cleared. A non-empty object changes nothing.
                if (object.length() == 0) {
                    faqActivity.faqItems = new ArrayList();
                    faqActivity.showFaqList(faqActivity.faqItems);
                    Context applicationContext = faqActivity.getApplicationContext();
                    AppHelpStore store = new AppHelpStore(applicationContext, 0);
                    SharedPreferences.Editor editor = ((SharedPreferences) new ResultCallbackTask(applicationContext, 4)
                            .target).edit();
                    editor.putBoolean("holdfaq", false);
                    editor.commit();
                    store.clearFaq();
                    // A screen opened with fromShowAppHelp goes straight to the main help screen
                    // when the FAQ is empty. Passing zero to overridePendingTransition removes the
                    // animation, so the switch looks instant.
                    if (faqActivity.fromShowAppHelp) {
                        faqActivity.startActivity(new Intent(faqActivity.getApplicationContext(), AHMainActivity.class));
                        faqActivity.overridePendingTransition(0, 0);
                        faqActivity.finish();
                    }
                }

                return;
            }
            default: {
            }
        }
    }
}
