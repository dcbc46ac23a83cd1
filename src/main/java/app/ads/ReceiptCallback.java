package app.ads;

import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.internal.ads.df0;

/**
 * The ad debug menu of one ad: the ids it is for, the gesture that opens it, and the dialog it
 * shows while open.
 */
public final class ReceiptCallback {
    public final Context context;
    public final String primaryId;
    public final String secondaryId;
    public final df0 gestureController;
    public Dialog dialog;

    public ReceiptCallback(Context context, String primaryId, String secondaryId, df0 gestureController) {
        this.context = context;
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.gestureController = gestureController;
    }

    /** Closes the menu's dialog, if one is open. */
    public void close() {
        Dialog shown = dialog;
        dialog = null;
        if (shown != null && shown.isShowing()) {
            shown.dismiss();
        }
    }
}
