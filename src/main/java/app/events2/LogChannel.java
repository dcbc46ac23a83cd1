package app.events2;

import android.util.Log;

/** The measurement log, by level; each level writes under the tag "FA". */
public final class LogChannel {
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
