/* Stand-in for Google Pay (BasePaymentDataCallbacksService; play-services-wallet is not served):
 * c runs the callback tasks. Google Pay never binds it here. */
package com.google.android.gms.wallet.callback;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BasePaymentDataCallbacksService extends Service {
    public final Executor c = Executors.newSingleThreadExecutor();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
