package com.google.android.gms.internal.ads;

/** The gesture that opens an ad: a shake, a flick, or none. */
public enum af0 {
    SHAKE,
    FLICK,
    NONE
}
