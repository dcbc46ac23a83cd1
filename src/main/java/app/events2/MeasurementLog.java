package app.events2;

import android.util.Log;

/** The log of the measurement code; q takes its debug lines. */
public final class MeasurementLog {
    public final Channel q = new Channel(Log.DEBUG);

    /** The lines of one level. */
    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void b(String message) {
            Log.println(priority, "Measurement", message);
        }

        public void c(Object value, String message) {
            Log.println(priority, "Measurement", message + ": " + value);
        }
    }
}
