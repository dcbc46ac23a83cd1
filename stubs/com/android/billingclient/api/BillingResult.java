/* Stand-in for Play Billing (BillingResult), a billing service: a response code such as
 * BILLING_UNAVAILABLE (3), which is what billing answers here. */
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
