package com.google.android.gms.internal.play_billing;

/** A successful billing call in the billing log: the operation it belonged to. */
public final class k2_2 {
    public int operation;

    public static i0_2 o() {
        return new i0_2(new k2_2());
    }

    public static void n(k2_2 success, int operation) {
        success.operation = operation;
    }
}
