/*
 * Keeps a send button in step with a text field. Kind 0 passes the text to
 * AHMessagesActivity.updateSendButton, and any other kind passes it to
 * AHRegisterIssueActivity.updateSendButton. All three TextWatcher hooks make the same call, so a
 * single edit updates the button three times.
 */
package app.help;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import jp.renrevex.apphelp.view.AHMessagesActivity;
import jp.renrevex.apphelp.view.AHRegisterIssueActivity;

public final class TextChangeWatcher implements TextWatcher {

    public final int kind;
    public final Activity activity;

    public TextChangeWatcher(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                AHMessagesActivity.updateSendButton((AHMessagesActivity) this.activity, editable.toString());
                return;
            default:
                AHRegisterIssueActivity.updateSendButton((AHRegisterIssueActivity) this.activity, editable.toString());
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        switch (this.kind) {
            case 0:
                AHMessagesActivity.updateSendButton((AHMessagesActivity) this.activity, text.toString());
                return;
            default:
                AHRegisterIssueActivity.updateSendButton((AHRegisterIssueActivity) this.activity, text.toString());
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        switch (this.kind) {
            case 0:
                AHMessagesActivity.updateSendButton((AHMessagesActivity) this.activity, text.toString());
                return;
            default:
                AHRegisterIssueActivity.updateSendButton((AHRegisterIssueActivity) this.activity, text.toString());
        }
    }
}
