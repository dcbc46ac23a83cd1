/*
 * Changes the window background by handing the work to the activity's runOnUiThread, so
 * setBackground may be called from any thread.
 */
package overlay;

import android.app.Activity;

/** Shows an ad overlay in an activity. */
public class OverlayController {
    public final Activity activity;

    public OverlayController(Activity activity) {
        this.activity = activity;
    }

    public void setBackground(android.graphics.drawable.Drawable drawable) {
        activity.runOnUiThread(new com.android.billingclient.api.x_2(6, new BackgroundSetter(this), drawable));
    }
}
