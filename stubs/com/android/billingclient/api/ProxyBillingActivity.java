/* Stand-in for Play Billing (ProxyBillingActivity), a billing service: it would host the Play
 * Store's purchase screen; with no Play Store here it closes at once and nothing is bought. */
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
