package com.google.android.gms.internal.measurement;

/** The flags of the consent (DMA) handling feature: c is the one holder, b supplies their values. */
public final class m9_2 {
    public static final m9_2 c = new m9_2();
    public final FlagSupplier b = new FlagSupplier(new n9_2());

    private m9_2() {
    }
}
