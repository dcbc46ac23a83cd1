/*
 * Runs setup code when its fields are first read. e8 is always 0, and the registered field calls
 * registerActions, which null-checks three billing action constants. It then passes them to o_2.a,
 * each paired with its broadcast action string.
 */
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.o_2;
import com.google.android.gms.internal.play_billing.p2_2;

import app.util.Checks;

public interface g0_2 {
    /**
     * Reading e8 initializes the interface, and that also runs registerActions through registered,
     * since the fields initialize in order.
     */
    int e8 = initE8();

    static int initE8() {
        return 0;
    }

    boolean registered = registerActions();

    static boolean registerActions() {
        p2_2 purchasesUpdated = p2_2.PURCHASES_UPDATED_ACTION;
        p2_2 localPurchasesUpdated = p2_2.LOCAL_PURCHASES_UPDATED_ACTION;
        p2_2 alternativeBilling = p2_2.ALTERNATIVE_BILLING_ACTION;
        // Each action constant is checked to be non-null before use.
        Checks.checkEntryNotNull("com.android.vending.billing.PURCHASES_UPDATED", purchasesUpdated);
        Checks.checkEntryNotNull("com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED", localPurchasesUpdated);
        Checks.checkEntryNotNull("com.android.vending.billing.ALTERNATIVE_BILLING", alternativeBilling);
        // The count 3 matches the three pairs in the array, which alternates action string and
        // constant.
        o_2.a(3, new Object[]{"com.android.vending.billing.PURCHASES_UPDATED", purchasesUpdated, "com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED", localPurchasesUpdated, "com.android.vending.billing.ALTERNATIVE_BILLING", alternativeBilling}, null);
        return true;
    }
}
