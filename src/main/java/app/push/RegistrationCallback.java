/*
 * Handles HTTP request events for three callers, chosen by kind: 0 for a RegistrationTask's device
 * registration, 1 for sending a message from AHMessagesActivity, and any other value for
 * registering an issue from AHRegisterIssueActivity. The owner is cast to match kind, and payload
 * carries the device id for kind 0 or the Issue for the issue case. On success, kind 0 records the
 * installed state, the registration id and the app version code in shared preferences. The message
 * case clears the input and logs history, and the issue case stores the issue locally, logs
 * history and fetches the issue list.
 */
package app.push;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import jp.veltador.dallaren.fragment.ResultCallbackTask;
import jp.renrevex.apphelp.view.AHMessagesActivity;
import jp.renrevex.apphelp.view.AHRegisterIssueActivity;

import app.faqdb.FaqDatabase;
import app.faqdb.FaqWriter;
import data.Issue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.ResponseCallback;

import app.help.FaqCallback;

import tokens.TokenStore;

import app.flow.ActivityLogger;

import http.HttpClient2;

import app.net.stream.AbstractStream;

public final class RegistrationCallback extends ResponseCallback {
    /**
     * Chooses the branch in every callback; owner and payload must have the types that branch
     * casts to, or a ClassCastException is thrown.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    public RegistrationCallback(int kind, Object owner, Object payload) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onError(Throwable error) {
        switch (this.kind) {
            case 0:
                RegistrationTask.logError((RegistrationTask) this.owner, error);
                return;
            case 1:
                AHMessagesActivity ahMessagesActivity = (AHMessagesActivity) this.owner;
                error.printStackTrace();
                Toast.makeText(ahMessagesActivity.getApplicationContext(), AbstractStream.getResourceId(ahMessagesActivity, "error_http_post", "string"), Toast.LENGTH_LONG).show();
                return;
            default:
                AHRegisterIssueActivity ahRegisterIssueActivity = (AHRegisterIssueActivity) this.owner;

                error.printStackTrace();
                Toast.makeText(ahRegisterIssueActivity.getApplicationContext(), AbstractStream.getResourceId(ahRegisterIssueActivity, "error_http_post", "string"), Toast.LENGTH_LONG).show();
                // No issue list is fetched after a refusal, so the spinner ends here as that fetch ends it.
                new FaqCallback(ahRegisterIssueActivity, 3).onFinish();
        }
    }

    @Override
    public final void onDismiss() {
        switch (this.kind) {
            case 0:
                ((RegistrationTask) this.owner).handler.sendEmptyMessage(0);
                return;
            case 1:
                AHMessagesActivity ahMessagesActivity = (AHMessagesActivity) this.owner;

                Dialog dialog = ahMessagesActivity.sendDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            default:
        }
    }

    @Override
    public final void onShow() {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                AHMessagesActivity ahMessagesActivity = (AHMessagesActivity) this.owner;

                if (ahMessagesActivity.sendDialog != null && !ahMessagesActivity.isFinishing()) {
                    ahMessagesActivity.sendDialog.show();
                }
                return;
            default:
                AHRegisterIssueActivity ahRegisterIssueActivity = (AHRegisterIssueActivity) this.owner;

                if (ahRegisterIssueActivity.progressDialog != null && !ahRegisterIssueActivity.isFinishing()) {
                    ahRegisterIssueActivity.progressDialog.show();
                }
        }
    }

    @Override
    public final void onResponse(JSONObject jSONObject) {
        switch (this.kind) {
            case 0:
                RegistrationTask registrationTask = (RegistrationTask) this.owner;
                String str = (String) this.payload;

                try {
                    // The value is read only to confirm that the key is present; if it is missing,
                    // nothing is stored.
                    jSONObject.getInt("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                Context context = registrationTask.context;
                TokenStore tokenStore = new TokenStore(context, 0);
                // Marks the app as installed; RegistrationTask and RegistrationCompleteListener
                // read this flag to decide whether to register again.
                SharedPreferences.Editor edit = ((SharedPreferences) new ResultCallbackTask(context, 4).target).edit();
                edit.putBoolean("installed", true);
                edit.commit();

                tokenStore.setRegistrationId(str);
                // sentregistrationid is set only when a device token was present, so a later run
                // that has a token still registers once more.
                if (!TextUtils.isEmpty(registrationTask.deviceToken)) {
                    SharedPreferences.Editor edit2 = ((SharedPreferences) new ResultCallbackTask(context, 4).target).edit();
                    edit2.putBoolean("sentregistrationid", true);
                    edit2.commit();
                }
                PackageManager m_packageManager = context.getPackageManager();
                // The version code stays 0 if the package lookup fails; onPreExecute compares the
                // current version code against this stored value to decide whether to reset
                // registration.
                int i = 0;
                try {
                    i = m_packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).versionCode;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                SharedPreferences.Editor edit3 = ((SharedPreferences) new ResultCallbackTask(context, 4).target).edit();
                edit3.putInt("appversioncode", i);
                edit3.commit();
                return;
            case 1:
                AHMessagesActivity ahMessagesActivity = (AHMessagesActivity) this.owner;

                // Messages are reloaded before the reply is checked, so the list refreshes even
                // when message_id is absent.
                ahMessagesActivity.loadMessages();
                try {
                    jSONObject.getString("message_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                ((EditText) ahMessagesActivity.findViewById(AbstractStream.getResourceId(ahMessagesActivity, "ah_messages_activity_footer_message", "id"))).setText("");
                // issueId is parsed as an integer, so a non-numeric id throws
                // NumberFormatException here, after the input has already been cleared.
                int messageIssueId = Integer.valueOf(ahMessagesActivity.issueId);
                JSONArray messageHistory = ActivityLogger.loadHistory(ahMessagesActivity);
                messageHistory.put(ActivityLogger.createEntry(messageIssueId, "Send Message", "issue_id"));
                ActivityLogger.saveHistory(ahMessagesActivity, messageHistory.toString());
                return;
            default:
                AHRegisterIssueActivity ahRegisterIssueActivity = (AHRegisterIssueActivity) this.owner;
                Issue issue = (Issue) this.payload;

                String issueId;
                try {
                    // The server-assigned id is written onto the Issue itself; if issue_id is
                    // missing, the call is routed to onError, which shows the error toast and
                    // closes the spinner.
                    issueId = issue.id = jSONObject.getString("issue_id");
                } catch (JSONException e) {
                    onError(e);
                    return;
                }
                SQLiteOpenHelper helper = FaqDatabase.getInstance(ahRegisterIssueActivity.getApplicationContext());
                // If the database cannot be opened, the issue is not stored locally, but the
                // success toast, history entry and list fetch still run.
                SQLiteDatabase writableDatabase = null;
                try {
                    writableDatabase = helper.getWritableDatabase();
                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
                if (writableDatabase != null) {
                    new FaqWriter(writableDatabase).insert(issue);
                    writableDatabase.close();
                }
                Toast toast = Toast.makeText(ahRegisterIssueActivity.getApplicationContext(), ahRegisterIssueActivity.getString(AbstractStream.getResourceId(ahRegisterIssueActivity, "success_register_issue", "string")), Toast.LENGTH_LONG);
                toast.setGravity(17, 0, 0);
                toast.show();
                int registeredIssueId = Integer.valueOf(issueId);
                JSONArray issueHistory = ActivityLogger.loadHistory(ahRegisterIssueActivity);
                issueHistory.put(ActivityLogger.createEntry(registeredIssueId, "Send Issue", "issue_id"));
                ActivityLogger.saveHistory(ahRegisterIssueActivity, issueHistory.toString());
                // Result code 100 and fromPushReceiver are set before the list fetch, whose kind-3
                // FaqCallback receives the reply.
                ahRegisterIssueActivity.setResult(100);
                ahRegisterIssueActivity.fromPushReceiver = true;
                HttpClient2.get("/get_issues.json", null, new FaqCallback(ahRegisterIssueActivity, 3), ahRegisterIssueActivity.getApplicationContext(), ahRegisterIssueActivity);
        }
    }
}
