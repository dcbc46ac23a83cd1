package com.google.android.gms.internal.ads;

/** The empty target, shared by every callback that has none of its own. */
public final class j40 implements ug0 {
    public static final ug0 a = new j40();

    private j40() {
    }
}
