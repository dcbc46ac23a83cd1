package com.google.android.gms.internal.ads;

import android.content.SharedPreferences;

/**
 * One long value of the measurement state under key: kept in the owner's shared preferences when
 * the owner is the measurement Preferences, else for as long as the process runs.
 */
public final class bc_2 {
    public final Object owner;
    public final String key;
    public final long defaultValue;
    private boolean loaded;
    private long value;

    public bc_2(Object owner, String key, long defaultValue) {
        this.owner = owner;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    private SharedPreferences preferences() {
        return owner instanceof events.Preferences ? ((events.Preferences) owner).prefs : null;
    }

    /** The value, or the default while none was set. */
    public long zza_2() {
        if (!loaded) {
            SharedPreferences preferences = preferences();
            value = preferences == null ? defaultValue : preferences.getLong(key, defaultValue);
            loaded = true;
        }
        return value;
    }

    public void b(long newValue) {
        SharedPreferences preferences = preferences();
        if (preferences != null) {
            preferences.edit().putLong(key, newValue).apply();
        }
        value = newValue;
        loaded = true;
    }
}
