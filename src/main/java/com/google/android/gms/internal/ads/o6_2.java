package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

/**
 * The ad signals program, made for one context and program name by h and started by l. No ad
 * service is reachable here: starting it only marks it started.
 */
public final class o6_2 {
    public final Context context;
    public final String name;
    public final boolean enabled;
    public final Bundle options;
    public boolean started;

    private o6_2(Context context, String name, boolean enabled, Bundle options) {
        this.context = context;
        this.name = name;
        this.enabled = enabled;
        this.options = options;
    }

    public static o6_2 h(Context context, String name, boolean enabled, Bundle options) {
        return new o6_2(context, name, enabled, options);
    }

    public void l() {
        started = true;
    }
}
