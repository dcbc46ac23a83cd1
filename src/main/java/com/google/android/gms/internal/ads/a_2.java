package com.google.android.gms.internal.ads;

import android.util.SparseBooleanArray;

/** A fixed set of int flags, made once its builder is done. */
public final class a_2 {
    private final SparseBooleanArray flags;

    public a_2(SparseBooleanArray flags) {
        this.flags = flags;
    }

    public boolean a(int flag) {
        return flags.get(flag);
    }

    public int b() {
        return flags.size();
    }
}
