package com.google.android.gms.internal.ads;

import android.util.SparseArray;

/**
 * A request for offline ad signals: the ad settings it is made under, the worker it runs on, and
 * i, the connection state found (1 connected, 2 none).
 */
public final class nh0 {
    /** The network state by the ordinal of the platform's NetworkInfo state. */
    public static final SparseArray<kg> j = new SparseArray<>();

    static {
        j.put(0, kg.CONNECTING);
        j.put(1, kg.CONNECTED);
        j.put(2, kg.SUSPENDED);
        j.put(3, kg.DISCONNECTING);
        j.put(4, kg.DISCONNECTED);
    }

    public final Object b_3;
    public final z10 c;
    public int i;

    public nh0(Object settings, z10 worker) {
        this.b_3 = settings;
        this.c = worker;
    }
}
