package com.google.android.gms.internal.ads;

/**
 * Reads a value of the ad code from the source it is kept in.
 */
public interface yt {
    Object i(tx source);
}
