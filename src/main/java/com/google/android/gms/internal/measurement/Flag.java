package com.google.android.gms.internal.measurement;

/** One measurement flag: its name and the value it has while no server setting overrides it. */
public final class Flag {
    public final String name;
    private final Object defaultValue;

    public Flag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public Object b() {
        return defaultValue;
    }
}
