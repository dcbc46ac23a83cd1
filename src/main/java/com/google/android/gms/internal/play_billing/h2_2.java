package com.google.android.gms.internal.play_billing;

/** A failed billing call in the billing log: its result and the operation it belonged to. */
public final class h2_2 {
    public n2_2 result;
    public int operation;

    public static i0_2 q() {
        return new i0_2(new h2_2());
    }

    public static void o(h2_2 failure, n2_2 result) {
        failure.result = result;
    }

    public static void p(h2_2 failure, int operation) {
        failure.operation = operation;
    }
}
