package com.google.android.gms.internal.ads;

/** A part of a client event, by kind: 17 holds the offline signals of an upload. */
public final class fz {
    public final Object value;
    public final int kind;

    public fz(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return kind + ":" + value;
    }
}
