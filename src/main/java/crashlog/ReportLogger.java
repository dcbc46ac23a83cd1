/*
 * Writes to Android's log under one tag; warnings always go out, debug messages only when the tag
 * is loggable at DEBUG.
 */
package crashlog;

import android.util.Log;

/** The crash reporter's own log, under one tag. */
public class ReportLogger {
    public static final ReportLogger DEFAULT = new ReportLogger("FirebaseCrashlytics");

    private final String tag;

    public ReportLogger(String tag) {
        this.tag = tag;
    }

    public void warn(String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public void debug(String message) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message);
        }
    }
}
