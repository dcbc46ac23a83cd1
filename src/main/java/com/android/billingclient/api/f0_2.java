/*
 * Builds logging payload messages for billing calls. Methods a and b fill an n2_2 result message
 * with the billing result's response code, its debug message and the first integer, then wrap it
 * in an h2_2 payload together with the second integer. They differ only in that b can also store
 * an optional string. Method c builds a k2_2 message holding one integer. Every method catches any
 * exception, logs it through q_2.f and returns null, so callers must be ready for a null payload.
 */
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.h2_2;
import com.google.android.gms.internal.play_billing.i0_2;
import com.google.android.gms.internal.play_billing.k2_2;
import com.google.android.gms.internal.play_billing.n2_2;
import com.google.android.gms.internal.play_billing.q_2;

public abstract class f0_2 {

    static {
        // Reading the field makes sure g0_2 is initialized first.
        int e8 = g0_2.e8;
    }

    public static h2_2 a(int i, int i2, h_2 billingResult) {
        try {
            i0_2 payloadBuilder = h2_2.q();
            i0_2 resultBuilder = n2_2.r();
            int responseCode = billingResult.b;
            // Each write to resultBuilder.c is preceded by a call to c(), and new fields should
            // keep that pairing.
            resultBuilder.c();
            n2_2.n((n2_2) resultBuilder.c, responseCode);
            String debugMessage = billingResult.c;
            resultBuilder.c();
            n2_2.o((n2_2) resultBuilder.c, debugMessage);
            resultBuilder.c();
            n2_2.q((n2_2) resultBuilder.c, i);
            payloadBuilder.c();
            h2_2.o((h2_2) payloadBuilder.c, (n2_2) resultBuilder.a());
            payloadBuilder.c();
            h2_2.p((h2_2) payloadBuilder.c, i2);
            return (h2_2) payloadBuilder.a();
        } catch (Exception e) {
            q_2.f("BillingLogger", "Unable to create logging payload", e);
            return null;
        }
    }

    public static h2_2 b(int i, int i2, h_2 billingResult, String str) {
        try {
            i0_2 resultBuilder = n2_2.r();
            int responseCode = billingResult.b;
            resultBuilder.c();
            n2_2.n((n2_2) resultBuilder.c, responseCode);
            String debugMessage = billingResult.c;
            resultBuilder.c();
            n2_2.o((n2_2) resultBuilder.c, debugMessage);
            resultBuilder.c();
            n2_2.q((n2_2) resultBuilder.c, i);
            // A null string is skipped, so the field stays unset in the payload.
            if (str != null) {
                resultBuilder.c();
                n2_2.p((n2_2) resultBuilder.c, str);
            }
            i0_2 payloadBuilder = h2_2.q();
            payloadBuilder.c();
            h2_2.o((h2_2) payloadBuilder.c, (n2_2) resultBuilder.a());
            payloadBuilder.c();
            h2_2.p((h2_2) payloadBuilder.c, i2);
            return (h2_2) payloadBuilder.a();
        } catch (Exception e) {
            q_2.f("BillingLogger", "Unable to create logging payload", e);
            return null;
        }
    }

    /**
     * Wraps the single integer i in a k2_2 message, or returns null when building fails.
     */
    public static k2_2 c(int i) {
        try {
            i0_2 builder = k2_2.o();
            builder.c();
            k2_2.n((k2_2) builder.c, i);
            return (k2_2) builder.a();
        } catch (Exception e) {
            q_2.f("BillingLogger", "Unable to create logging payload", e);
            return null;
        }
    }
}
