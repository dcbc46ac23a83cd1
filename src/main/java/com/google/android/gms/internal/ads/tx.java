package com.google.android.gms.internal.ads;

/**
 * A source that the ad code reads a value from.
 */
public interface tx {
}
