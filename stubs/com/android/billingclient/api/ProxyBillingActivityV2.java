/* Stand-in for Play Billing (ProxyBillingActivityV2), a billing service: it would host the Play
 * Store's alternative billing dialog, whose outcome goes to the receiver d, or its external offer
 * dialog, whose outcome goes to f; with no Play Store here it tells the receiver that billing is
 * unavailable (3) and closes at once. */
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver d;
    public ResultReceiver f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d = getIntent().getParcelableExtra("alternative_billing_only_dialog_result_receiver");
        if (d != null) {
            d.send(3, null);
        }
        f = getIntent().getParcelableExtra("external_payment_dialog_result_receiver");
        if (f != null) {
            f.send(3, null);
        }
        setResult(RESULT_CANCELED);
        finish();
    }
}
