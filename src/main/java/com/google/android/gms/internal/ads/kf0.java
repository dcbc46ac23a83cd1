package com.google.android.gms.internal.ads;

/**
 * The device's network type as the connectivity receiver last worked it out: 0 unknown, 1 offline,
 * 2 wifi, 3 2G, 4 3G, 5 4G, 6 other cellular, 7 ethernet, 8 other, 9 5G, 10 5G beside 4G.
 */
public final class kf0 {
    public int networkType;

    /** Stores the network type for the observer. */
    public static void g(int networkType, kf0 observer) {
        synchronized (observer) {
            observer.networkType = networkType;
        }
    }
}
