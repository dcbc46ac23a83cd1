package store;

import android.content.SharedPreferences;

/** One string kept under a key in shared preferences; a null value removes the key. */
public final class StringPref {
    private final SharedPreferences prefs;
    private final String key;

    public StringPref(SharedPreferences prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    public String get() {
        return prefs.getString(key, null);
    }

    public void set(String value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        editor.apply();
    }
}
