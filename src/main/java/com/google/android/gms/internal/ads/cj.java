package com.google.android.gms.internal.ads;

/** Whether crashes in the ad code's handlers are reported. */
public final class cj {
    public static final mh b = new mh("gads:handler_exception_reporting", Boolean.TRUE);

    private cj() {
    }
}
