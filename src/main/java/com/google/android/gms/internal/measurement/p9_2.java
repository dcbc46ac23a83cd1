package com.google.android.gms.internal.measurement;

/** The flags of the session id feature: c is the one holder, b supplies their values. */
public final class p9_2 {
    public static final p9_2 c = new p9_2();
    public final FlagSupplier b = new FlagSupplier(new q9_2());

    private p9_2() {
    }
}
