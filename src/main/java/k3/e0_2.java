/*
 * Writes the ads SDK's messages under the "Ads" tag: e at debug level, h at error level with the
 * stack trace.
 */
package k3;

import android.util.Log;

/** The log of the ads SDK. */
public final class e0_2 {
    private static final String TAG = "Ads";

    private e0_2() {
    }

    public static void e(String message) {
        Log.d(TAG, message);
    }

    public static void h(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
