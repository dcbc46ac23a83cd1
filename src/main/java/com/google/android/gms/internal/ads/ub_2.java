package com.google.android.gms.internal.ads;

/** Told when a media source's timeline is known or changes. */
public interface ub_2 {
    void b(i9_2 timeline);
}
