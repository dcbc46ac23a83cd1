package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the activities the ad code opens, and keeps whether the screen is on and unlocked, as
 * the screen receiver last saw it.
 */
public final class IntentLauncher {
    public volatile boolean screenInteractive = true;

    /** Starts the intent; from a context that is not an activity it gets a task of its own. */
    public static void launch(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AdsLog.warn("No activity to handle " + intent, e);
        }
    }
}
