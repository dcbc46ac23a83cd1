package com.google.android.gms.internal.ads;

import android.content.Context;

/** Converts density-independent pixels to pixels of the device. */
public final class ut {
    private ut() {
    }

    public static int j(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
