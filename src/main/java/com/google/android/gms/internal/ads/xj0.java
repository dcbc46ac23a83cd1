package com.google.android.gms.internal.ads;

import android.os.Build;

/** The device's Android API level, read once. */
public final class xj0 {
    public static final int a = Build.VERSION.SDK_INT;

    private xj0() {
    }
}
