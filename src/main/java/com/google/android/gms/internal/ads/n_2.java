package com.google.android.gms.internal.ads;

/** A change of one of a player's switches, for its listeners; the kind says which switch. */
public final class n_2 {
    public final boolean value;
    public final int kind;

    public n_2(boolean value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
