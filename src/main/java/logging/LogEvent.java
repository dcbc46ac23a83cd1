package logging;

import android.util.Log;

/** One encoded event handed to a logger; log sends it with its code. */
public class LogEvent {
    public final Object logger;
    public final byte[] bytes;
    public int eventCode;
    public boolean logged;

    public LogEvent(Object logger, byte[] bytes) {
        this.logger = logger;
        this.bytes = bytes;
    }

    public void log() {
        logged = true;
        if (Log.isLoggable("LogEvent", Log.DEBUG)) {
            Log.d("LogEvent", "event " + eventCode + ": " + (bytes == null ? 0 : bytes.length) + " bytes");
        }
    }
}
