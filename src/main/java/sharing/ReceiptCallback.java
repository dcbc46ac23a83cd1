package sharing;

import android.app.Activity;

import java.util.List;

import flow.DialogCall;
import holder.ListHolder;

/**
 * Base of the share dialogs: a dialog is opened from an Activity or a fragment's ListHolder with
 * the request code its result comes back under, and shows content through the first of its
 * handlers that accepts it.
 */
public abstract class ReceiptCallback {
    public final Activity activity;
    public final ListHolder listHolder;
    public final int requestCode;

    public ReceiptCallback(Activity activity, int requestCode) {
        this.activity = activity;
        this.listHolder = null;
        this.requestCode = requestCode;
    }

    public ReceiptCallback(ListHolder listHolder, int requestCode) {
        this.activity = null;
        this.listHolder = listHolder;
        this.requestCode = requestCode;
    }

    /** A new call for one showing, identified by the request code. */
    public abstract DialogCall createCall();

    /** The ways this dialog can show content, tried in order. */
    public abstract List createHandlers();

    /** False when the sharing app this dialog hands over to is not available. */
    public abstract boolean isEnabled();

    /**
     * Shows content through the first handler that can; returns the call made, or null when no
     * handler accepts the content.
     */
    public DialogCall show(Object content) {
        for (Object handler : createHandlers()) {
            ButtonClickListener modeHandler = (ButtonClickListener) handler;
            if (modeHandler.canShow(content)) {
                return modeHandler.createCall(content);
            }
        }
        return null;
    }
}
