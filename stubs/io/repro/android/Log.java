/* Stand-in for Repro's log (not served): writes to the Android log under the tag "Repro". */
package io.repro.android;

final class Log {
    private static final String TAG = "Repro";

    private Log() {
    }

    static void v(String message) {
        android.util.Log.v(TAG, String.valueOf(message));
    }

    static void d(String message) {
        android.util.Log.d(TAG, String.valueOf(message));
    }

    static void w(String message) {
        android.util.Log.w(TAG, String.valueOf(message));
    }

    static void e(String message) {
        android.util.Log.e(TAG, String.valueOf(message));
    }
}
