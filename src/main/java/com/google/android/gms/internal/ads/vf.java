package com.google.android.gms.internal.ads;

/** What a player's listener is told about: the source the change came from. */
public final class vf {
    public final Object source;

    public vf(Object source) {
        this.source = source;
    }
}
