package com.google.android.gms.internal.ads;

/** Gives the component of a new ad request. */
public interface g4_2 {
    a31 zza_3();
}
