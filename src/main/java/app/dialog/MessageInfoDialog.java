package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows the details the server keeps about one message (its info text), with a button that
 * closes the dialog.
 */
public final class MessageInfoDialog extends AlertDialog {
    public final long messageId;

    public MessageInfoDialog(Activity activity, String info, long messageId) {
        super(activity);
        this.messageId = messageId;
        setMessage(info);
        setButton(BUTTON_POSITIVE, "閉じる", (dialog, which) -> dismiss());
    }
}
