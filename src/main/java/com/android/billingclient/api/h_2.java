/*
 * Holds an int code b and a string c, and toString picks its format from the mode a. Mode 1
 * renders a response code and debug message, mode 3 renders a type URL with an output prefix name
 * taken from b, and any other mode falls back to the superclass.
 */
package com.android.billingclient.api;

import text.Strings;

public final class h_2 extends BillingResult {
    public final int a;
    public String c;
    public int b;

    public h_2() {
        a = 1;
    }

    /**
     * Returns a new instance with an empty debug message.
     */
    public static h_2 b() {
        // The int constructor sets mode 0, so toString on this instance takes the default branch.
        return new h_2(0);
    }

    /**
     * Returns a string that represents key/values of this instance.
     */
    @Override
    public final String toString() {
        switch ( a ) {
            case 1: {
                int responseCode = b;
                int ignored = com.google.android.gms.internal.play_billing.q_2.a;
                return Strings.concat( "Response Code: ",
                        com.google.android.gms.internal.play_billing.a_2.zza( responseCode ).toString(),
                        ", Debug Message: ", c );
            }
            case 3: {
                // b is offset by two before the lookup: b=3 gives 1, "TINK"; b=6 gives 4,
                // "CRUNCHY"; any b outside 3..6 gives "UNKNOWN".
                int prefixType = b - 2;
                String prefixName = prefixType != 1 ? prefixType != 2 ? prefixType != 3 ? prefixType != 4
                        ? "UNKNOWN" : "CRUNCHY" : "RAW" : "LEGACY" : "TINK";
                return String.format( "(typeUrl=%s, outputPrefixType=%s)", c, prefixName );
            }
            default:
                return super.toString();
        }
    }

    @Override
    public int getResponseCode() {
        return b;
    }

    /**
     * Returns a new instance carrying this code and message.
     */
    public final h_2 a() {
        // The copy is built with the no-arg constructor, so it is always mode 1, even when this
        // instance is mode 0 or 3.
        h_2 copy = new h_2();
        copy.b = b;
        copy.c = c;
        return copy;
    }

    public h_2(int unused) {
        a = 0;
        c = "";
    }

    public h_2(int b, int a, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
