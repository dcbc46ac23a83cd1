/*
 * Wraps one preferences key in typed reads and writes; writes use apply, so they are saved in the
 * background, and reads give false, 0 or null while the key is unset.
 */
package app.events2;

import android.content.SharedPreferences;

/** One value of the measurement session kept in preferences under its key. */
public final class StoredValue {
    private final SharedPreferences preferences;
    private final String key;

    public StoredValue(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public void a(boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean b() {
        return preferences.getBoolean(key, false);
    }

    public void b(long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /**
     * A never-written time reads as 0, so a timeout check against it counts any later time as
     * expired.
     */
    public long longValue() {
        return preferences.getLong(key, 0L);
    }

    public String d() {
        return preferences.getString(key, null);
    }
}
