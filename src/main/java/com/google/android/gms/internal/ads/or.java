package com.google.android.gms.internal.ads;

/** The remote listener of an ad, told its failure code. */
public interface or {
}
