package l3;

import android.os.Bundle;
import android.util.Log;

/**
 * Logs an error event of measurement for an app, on the measurement worker; the measurement
 * service can't be had here, so the event goes to the log.
 */
public final class LogEventTask implements Runnable {
    public final Object owner;
    public final String appId;
    public final Bundle params;

    public LogEventTask(Object owner, String appId, Bundle params) {
        this.owner = owner;
        this.appId = appId;
        this.params = params;
    }

    @Override
    public void run() {
        Log.v("FA", "Logging event _err for " + appId + ": " + params);
    }
}
