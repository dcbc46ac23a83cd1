package jp.renrevex.apphelp.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;

import org.json.JSONArray;

import app.flow.ActivityLogger;
import app.help.RegisterIssueClickListener;
import app.help.TextChangeWatcher;
import app.net.stream.AbstractStream;
import jp.veltador.dallaren.fragment.ResultCallbackTask;

/**
 * Help desk form for a new inquiry: the text, optionally the user's name (asked only while none
 * is stored) and a check box to attach device details. Sending posts /register_issue.json.
 */
public class AHRegisterIssueActivity extends Activity {

    /** Shown while the inquiry is being sent; the response closes it. */
    public ProgressDialog progressDialog;
    /** Set once the inquiry was sent, while the issue list is fetched again. */
    public boolean fromPushReceiver;

    /**
     * Sending is possible only with text that is not blank, for example "  " keeps the button off.
     */
    public static void updateSendButton(AHRegisterIssueActivity activity, String text) {
        Button sendButton = activity.findViewById(AbstractStream.getResourceId(activity, "ah_register_issue_activity_send_button", "id"));
        sendButton.setEnabled(!TextUtils.isEmpty(text.trim()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AbstractStream.getResourceId(this, "ah_register_issue_activity", "layout"));

        JSONArray log = ActivityLogger.loadLog(this);
        log.put(ActivityLogger.createSimpleEntry("Show RegisterIssue"));
        ActivityLogger.saveLog(this, log.toString());

        // The name is asked for only when the app has not stored one.
        SharedPreferences preferences = (SharedPreferences) new ResultCallbackTask(getApplicationContext(), 4).target;
        EditText nameEdit = findViewById(AbstractStream.getResourceId(this, "ah_register_issue_activity_edit_name", "id"));
        nameEdit.setVisibility(TextUtils.isEmpty(preferences.getString("username", "")) ? View.VISIBLE : View.GONE);

        EditText bodyEdit = findViewById(AbstractStream.getResourceId(this, "ah_register_issue_activity_edit_body", "id"));
        bodyEdit.addTextChangedListener(new TextChangeWatcher(this, 1));

        CheckedTextView checkedView = findViewById(AbstractStream.getResourceId(this, "ah_register_issue_activity_checked", "id"));
        checkedView.setOnClickListener(new RegisterIssueClickListener(this, 0));

        Button sendButton = findViewById(AbstractStream.getResourceId(this, "ah_register_issue_activity_send_button", "id"));
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(new RegisterIssueClickListener(this, 1));
    }
}
