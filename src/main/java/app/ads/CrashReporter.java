package app.ads;

import android.content.Context;

/**
 * Reports the failures the ad code catches. The context is set once the ad code starts; before
 * that, a report only goes to the log.
 */
public final class CrashReporter {
    public volatile Context context;

    public void reportException(String where, Throwable error) {
        AdsLog.error(where, error);
    }
}
