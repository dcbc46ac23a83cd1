package androidx.media3.common;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Small shared helpers: saving one setting, a one-entry bundle for an analytics event, and the
 * string joins the log messages use.
 */
public final class f_2 {
    private f_2() {
    }

    /** The string builder capacity for the text plus extra characters. */
    public static int a(String text, int extra) {
        return String.valueOf(text).length() + extra;
    }

    /** A bundle holding one string value, for an analytics event's parameters. */
    public static Bundle b(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /** The text followed by the number, built with the given capacity. */
    public static String f(int capacity, String text, int number) {
        return new StringBuilder(capacity).append(text).append(number).toString();
    }

    public static String j(String text, long number) {
        return text + number;
    }

    /** Saves one string setting. */
    public static void n(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** Saves one flag setting. */
    public static void o(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** Takes a value that is read only for its cast; nothing is done with it. */
    public static void r(@Nullable Object value) {
    }
}
