package com.google.android.gms.internal.ads;

/** Tells one listener of an ad's lifecycle event. */
public interface g70 {
    void d_4(Object listener);
}
