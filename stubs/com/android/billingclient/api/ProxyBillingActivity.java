/* Stand-in for Play Billing (ProxyBillingActivity), a billing service: it would host the Play
 * Store's purchase screen and hand its outcome to the billing client's purchase receiver; with no
 * Play Store here nothing is paid, so it reports the purchase left unpaid (USER_CANCELED, no
 * purchase) and closes at once. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendBroadcast(new Intent("com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED")
                .setPackage(getPackageName()).putExtra("RESPONSE_CODE", 1).putExtra("DEBUG_MESSAGE", "Not paid."));
        setResult(RESULT_CANCELED);
        finish();
    }
}
