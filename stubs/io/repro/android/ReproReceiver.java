/* Stand-in for Repro (ReproReceiver; not served): Repro's push receiver, which the app extends;
 * Repro sends no push here, so it shows none itself. */
package io.repro.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReproReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
