/* Stand-in for Play Billing (ProxyBillingActivity), a billing service: it hosts the Play Store's
 * purchase screen that the buy intent opens and hands its outcome (the response code and any
 * purchases) to the billing client's purchase receiver, then closes. The Play Store's stand-in
 * (PlayBillingService) makes no purchase, so the outcome is always unpaid. */
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            try {
                PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
                startIntentSenderForResult(buyIntent.getIntentSender(), 100, new Intent(), 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                onActivityResult(100, RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 6));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Intent purchases = new Intent("com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED").setPackage(getPackageName());
        if (data != null && data.getExtras() != null) {
            purchases.putExtras(data.getExtras());
        }
        sendBroadcast(purchases);
        finish();
    }
}
