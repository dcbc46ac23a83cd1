package com.google.android.gms.internal.ads;

/**
 * One stored ad signal: when and how its request went, and the device's state then. The states
 * are numbered from 1 (1 unknown, 2 no, 3 yes); the status 2 is a request that succeeded.
 */
public final class hg extends wa1.Message {
    public eg network = new eg();
    public eb1 formats = new eb1();
    public long timestamp;
    public int status;
    public long responseLatency;
    public long renderLatency;
    public int wifi;
    public int airplaneMode;
    public int mobileData;
    public long networkResponse;
    public int offline;
    public kg networkState = kg.UNSPECIFIED;

    public eg x() {
        return network;
    }

    public eb1 C() {
        return formats;
    }

    public long w() {
        return timestamp;
    }

    public int O() {
        return status;
    }

    public long v() {
        return responseLatency;
    }

    public long u() {
        return renderLatency;
    }

    public int P() {
        return wifi;
    }

    public int L() {
        return airplaneMode;
    }

    public int M() {
        return mobileData;
    }

    public long t() {
        return networkResponse;
    }

    public int N() {
        return offline;
    }

    public kg B() {
        return networkState;
    }
}
