/*
 * Relays voice-call intents to the right part of the app. Incoming-call and accept actions start
 * TelephoneProcessActivity with the same action and the CallInvite taken from the extras; a cancel
 * action is broadcast again, limited to the app's own package. The service is not restarted after
 * the system kills it, cannot be bound, and stops itself when its task is removed.
 */
package jp.veltador.dallaren.voice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.twilio.voice.CallInvite;

import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.TelephoneProcessActivity;

public class IncomingCallNotificationService extends Service {
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId)
    {
        String action = intent.getAction();
        if(action != null) {
            // The invite is read before the switch; the cancel branch does not use it.
            CallInvite callInvite = intent.getParcelableExtra("INCOMING_CALL_INVITE");
            Intent intent2;
            switch (action) {
                case "ACTION_INCOMING_CALL":

                    intent2 = new Intent(this, TelephoneProcessActivity.class);
                    intent2.setAction("ACTION_INCOMING_CALL");
                    intent2.putExtra("INCOMING_CALL_INVITE", callInvite);
                    // NEW_TASK is required to start an activity from a Service context, and
                    // SINGLE_TOP delivers the intent to an existing instance at the top of the
                    // stack instead of creating a second one.
                    intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent2);

                    break;
                case "ACTION_ACCEPT":

                    intent2 = new Intent(this, TelephoneProcessActivity.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent2.putExtra("INCOMING_CALL_INVITE", callInvite);
                    intent2.setAction("ACTION_ACCEPT");
                    startActivity(intent2);
                    break;
                case "ACTION_CANCEL_CALL":
                    // setPackage limits the broadcast to receivers inside this app's package.
                    intent.setPackage(IxrerexApp.currentApp.getPackageName());
                    IxrerexApp.currentApp.sendBroadcast(intent);
                    break;
            }

        }
        // START_NOT_STICKY means the system does not recreate the service after killing it until
        // another intent arrives.
        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // When the user removes the app's task, the service stops itself instead of staying alive
        // without a task.
        stopSelf();
    }
}
