package com.google.android.gms.internal.ads;

/** Told when an ad's overlay is about to open. */
public interface a40 {
    void d();
}
