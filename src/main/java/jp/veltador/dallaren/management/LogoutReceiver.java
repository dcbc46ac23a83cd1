/*
 * Finishes the Activity the broadcast is delivered to; the receiving Context must be an Activity,
 * or the cast throws a ClassCastException.
 */
package jp.veltador.dallaren.management;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LogoutReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        ((Activity) context).finish();
    }
}
