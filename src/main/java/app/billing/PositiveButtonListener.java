package app.billing;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The OK of the karte's "saved" dialog (mode 2). A karte opened for a result, as a teller
 * request that needs profile items opens it, reports success and closes, so that the request
 * goes on; a karte opened from the menu stays open.
 */
public final class PositiveButtonListener implements DialogInterface.OnClickListener {
    public final KarteController controller;
    public final int mode;

    public PositiveButtonListener(KarteController controller, int mode) {
        this.controller = controller;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity = controller.activity;
        if (activity.getCallingActivity() != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
