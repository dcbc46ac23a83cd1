package events;

import android.util.Log;

/** The measurement log, one channel a level; a message may name the values it is about. */
public class Logger {
    public final Channel error = new Channel(Log.ERROR);
    public final Channel warn = new Channel(Log.WARN);
    public final Channel info = new Channel(Log.INFO);
    public final Channel debug = new Channel(Log.DEBUG);
    public final Channel verbose = new Channel(Log.VERBOSE);

    /** One level of the log. */
    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void logArg(Object value, String message) {
            Log.println(priority, "FA", message + ": " + value);
        }

        public void log(Object value, String message, Object extra) {
            Log.println(priority, "FA", message + ": " + value + ", " + extra);
        }

        public void logArgs(Object value, String message, Object extra) {
            log(value, message, extra);
        }
    }
}
