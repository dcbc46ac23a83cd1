package sharing;

import flow.DialogCall;

/**
 * The share dialog's only way of showing: handing the content to the sharing app, possible only
 * while the dialog reports that app as enabled.
 */
public final class ButtonClickListener {
    public final ReceiptCallback dialog;

    public ButtonClickListener(ReceiptCallback dialog) {
        this.dialog = dialog;
    }

    public boolean canShow(Object content) {
        return content != null && dialog.isEnabled();
    }

    public DialogCall createCall(Object content) {
        return dialog.createCall();
    }
}
