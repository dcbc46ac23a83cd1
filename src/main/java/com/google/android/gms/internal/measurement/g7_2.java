package com.google.android.gms.internal.measurement;

/** The flags of the upload limits: c supplies their values. */
public final class g7_2 {
    public static final FlagSupplier c = new FlagSupplier(new i7_2());

    private g7_2() {
    }
}
