package com.google.android.gms.internal.ads;

/** Whether the ad log writes its verbose lines. */
public final class xi {
    public static final mh a = new mh("gads:verbose_logging", Boolean.FALSE);

    private xi() {
    }
}
