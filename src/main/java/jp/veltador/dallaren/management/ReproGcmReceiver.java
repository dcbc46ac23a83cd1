/*
 * Lets Repro process each incoming broadcast, then posts its own notification for Repro pushes the
 * app should handle and has not seen before. Tapping that notification opens
 * LaunchEntranceActivity with all of the push's original extras.
 */
package jp.veltador.dallaren.management;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.repro.android.Repro;
import io.repro.android.ReproReceiver;

import jp.veltador.dallaren.LaunchEntranceActivity;
import jp.veltador.dallaren.R;

public class ReproGcmReceiver extends ReproReceiver {
    @Override // io.repro.android.ReproReceiver, android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Bundle extras = intent.getExtras();
        if (!Repro.applicationShouldHandlePushNotification(context, extras)) {
            return;
        }
        // The push is marked as received before the notification is posted, so a second delivery
        // of the same push is skipped.
        if (!Repro.isAlreadyReceivedPushNotification(context, extras)) {
            Repro.markPushNotificationReceived(context, extras);
            if (extras != null && extras.containsKey("repro")) {
                // A push without a "message" extra shows the text "default message".
                String string = extras.containsKey("message") ? extras.getString("message") : "default message";
                Notification.Builder smallIcon = new Notification.Builder(context).setContentTitle(context.getResources().getString(R.string.app_name)).setContentText(string).setSmallIcon(R.drawable.push_icon);
                smallIcon.setAutoCancel(true);
                Intent intent2 = new Intent(context, LaunchEntranceActivity.class);
                intent2.putExtras(extras);
                // This notification is posted with id 0, the same id FirebaseDataMessagingService
                // uses, so either service's notification replaces the other's.
                smallIcon.setContentIntent(PendingIntent.getActivity(context, 0, intent2, 268435456));
                ((NotificationManager) context.getSystemService("notification")).notify(0, smallIcon.getNotification());
            }
        }
    }
}
