package com.google.android.gms.internal.ads;

/** Splits text into chunks of the strategy's length. */
public final class gv0 {
    public final pg0 strategy;

    public gv0(pg0 strategy) {
        this.strategy = strategy;
    }
}
