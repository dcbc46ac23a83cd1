package app.events2;

import android.util.Log;

/**
 * The measurement log under the tag "FA": a channel writes at its own priority, and holds the
 * verbose and error levels for callers that pick a level.
 */
public final class LogChannel {
    private final int priority;

    public LogChannel() {
        this(Log.INFO);
    }

    public LogChannel(int priority) {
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

    /** One level of the log. */
    public static final class Level {
        public final int priority;

        public Level(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void logWith(Object value, String message) {
            Log.println(priority, "FA", message + ": " + value);
        }
    }

    public final Level verbose = new Level(Log.VERBOSE);
    public final Level error = new Level(Log.ERROR);
}
