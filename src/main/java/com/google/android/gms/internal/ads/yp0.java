package com.google.android.gms.internal.ads;

/** Gives a value when asked. */
public interface yp0 {
    Object zza_4();
}
