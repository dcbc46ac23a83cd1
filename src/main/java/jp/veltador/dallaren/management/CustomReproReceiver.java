/*
 * Wraps the Repro broadcast receiver so that a broadcast reaches Repro's own handling only while
 * the saved preference "block_dihelp_notification_setting" is false. A missing preference counts
 * as false.
 */
package jp.veltador.dallaren.management;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import io.repro.android.ReproReceiver;

import jp.veltador.dallaren.IxrerexApp;

public class CustomReproReceiver extends ReproReceiver {
    @Override // io.repro.android.ReproReceiver, android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // Skip Repro pushes when the user has blocked help notifications.
        if (((SharedPreferences) IxrerexApp.instance.appModule.source).getBoolean("block_dihelp_notification_setting", false)) {
            return;
        }
        // Delegation happens only on this path, so while the block setting is true Repro never
        // sees the broadcast.
        super.onReceive(context, intent);
    }
}
