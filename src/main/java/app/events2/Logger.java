package app.events2;

import android.util.Log;

/** The measurement service's log, one channel a level; each message names the value it is about. */
public final class Logger {
    public final Channel errors = new Channel(Log.ERROR);
    public final Channel warn = new Channel(Log.WARN);
    public final Channel debug = new Channel(Log.DEBUG);

    /** One level of the log. */
    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(Object value, String message) {
            Log.println(priority, "FA", message + ", " + value);
        }

        public void log(Object value, String message, Object extra) {
            Log.println(priority, "FA", message + ", " + value + ", " + extra);
        }

        public void logWithExtra(Object value, String message, Object extra) {
            log(value, message, extra);
        }
    }
}
