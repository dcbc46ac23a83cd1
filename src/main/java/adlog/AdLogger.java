package adlog;

import android.util.Log;

/** The ads log: one tag for every message of the ads code. */
public final class AdLogger {
    public static final String TAG = "Ads";

    private AdLogger() {
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void logWarning(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
