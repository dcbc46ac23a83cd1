package com.google.android.gms.internal.ads;

import java.util.Comparator;

/** Orders ad values by kind: 3 orders hashed word windows by hash, then by line length. */
public final class z91 implements Comparator<Object> {
    public final int kind;

    public z91(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        de_2 a = (de_2) first;
        de_2 b = (de_2) second;
        int byHash = Long.compare(a.a, b.a);
        return byHash != 0 ? byHash : Integer.compare(a.c, b.c);
    }
}
