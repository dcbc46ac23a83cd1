package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

/** Reports the exceptions the ads code catches, with the place they were caught, to the log. */
public final class vq {
    private static vq instance;
    public final Context context;

    private vq(Context context) {
        this.context = context;
    }

    public static synchronized vq a(Context context) {
        if (instance == null) {
            instance = new vq(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void k(String where, Throwable error) {
        Log.w("Ads", "Exception caught in " + where, error);
    }
}
