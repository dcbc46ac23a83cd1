/* Stand-in for the Play Store's billing service, a billing service: there is no Play Store on this
 * machine, so binding to it always fails and the billing client reports BILLING_UNAVAILABLE; no
 * purchase is ever made. */
package com.android.billingclient.api;

import android.content.Context;
import android.content.ServiceConnection;

public final class PlayBillingService {
    private PlayBillingService() {
    }

    /** Binds the connection to the billing service; false, as the service is not here. */
    public static boolean bind(Context context, ServiceConnection connection) {
        return false;
    }
}
