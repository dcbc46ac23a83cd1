package com.google.android.gms.internal.measurement;

/** The flags of the campaign (sfmc id) feature: c is the one holder, b supplies their values. */
public final class y9_2 {
    public static final y9_2 c = new y9_2();
    public final FlagSupplier b = new FlagSupplier(new z9_2());

    private y9_2() {
    }
}
