package com.google.android.gms.internal.measurement;

/** Hands out the one set of values of a group of measurement flags. */
public final class FlagSupplier {
    private final Object values;

    public FlagSupplier(Object values) {
        this.values = values;
    }

    public Object zza_4() {
        return values;
    }
}
