package com.google.android.gms.internal.measurement;

/** A flag read when measurement collection is switched on: on unless a server setting says otherwise. */
public final class s9_2 {
    private static final Flag enabledSwitch = new Flag("measurement.collection.enabled_switch", Boolean.TRUE);

    private s9_2() {
    }

    public static boolean b() {
        return (Boolean) enabledSwitch.b();
    }
}
