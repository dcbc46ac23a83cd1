package com.google.android.gms.internal.measurement;

/**
 * One setting of a configuration source: its name, its default value, and the kind of the value
 * (0 long, 1 boolean, 3 string).
 */
public final class q3_2 {
    public final Object source;
    public final String name;
    public final Object defaultValue;
    public final int kind;

    public q3_2(Object source, String name, Object defaultValue, int kind) {
        this.source = source;
        this.name = name;
        this.defaultValue = defaultValue;
        this.kind = kind;
    }
}
