/*
 * Static helper writing errors to the Android error log.
 */
package p1.a_2;

import android.util.Log;

/** The crash reporter's log. */
public final class t_2 {
    private t_2() {
    }

    public static void e(String message, Throwable error) {
        Log.e("CrashReport", message, error);
    }
}
