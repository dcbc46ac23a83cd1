package events;

import android.util.Log;

/** The measurement log: error takes what went wrong, with or without the value involved. */
public class Logger {
    public final Channel error = new Channel(Log.ERROR);
    public final Channel warn = new Channel(Log.WARN);
    public final Channel debug = new Channel(Log.DEBUG);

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
    }
}
