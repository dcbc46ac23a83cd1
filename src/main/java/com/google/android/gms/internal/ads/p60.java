package com.google.android.gms.internal.ads;

/** A value of a numbered set, as the number it is sent under. */
public interface p60 {
    int zza();
}
