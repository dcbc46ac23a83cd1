package com.google.android.gms.internal.ads;

import android.os.Looper;

/**
 * A chunk length for splitting long text, 4000 characters unless given; and whether the caller
 * runs on the main thread.
 */
public final class pg0 {
    public final int length;

    public pg0() {
        this(4000);
    }

    public pg0(int length) {
        this.length = length;
    }

    public static boolean j() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
