/* Stand-in for Google Play services cloud messaging (CloudMessagingReceiver): the served library
 * defines a class under the same name as one the app writes (zzq). A subclass handles a message
 * (c) or a wrapped notification intent (d) and gives the broadcast's result code. */
package com.google.android.gms.cloudmessaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class CloudMessagingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public abstract int c(Context context, Intent intent);

    public abstract int d(Context context, Intent intent);
}
