package com.google.android.gms.internal.measurement;

/** The flags of the rollout cleanup feature: c is the one holder, b supplies their values. */
public final class p7_2 {
    public static final p7_2 c = new p7_2();
    public final FlagSupplier b = new FlagSupplier(new q7_2());

    private p7_2() {
    }
}
