package io.agora.utils2.internal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/** The app's notification channels, and a receiver registration for system broadcasts. */
public final class a_2 {
    /** The id of the help desk's channel. */
    public static final String HELP_CHANNEL_ID = "dihelp_default_channel";

    private a_2() {
    }

    /** The help desk's channel, for replies from the staff. */
    public static NotificationChannel d(String name) {
        return new NotificationChannel(HELP_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    /** The channel of push notifications. */
    public static NotificationChannel e(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    /** Registers a receiver of system broadcasts, which must be exported from API 33. */
    public static void s(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
