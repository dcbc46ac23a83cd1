package com.google.android.gms.internal.ads;

/** Told a count of the ad it listens to. */
public interface lp0 {
    void h(int value);
}
