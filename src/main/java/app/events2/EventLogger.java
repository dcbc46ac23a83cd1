package app.events2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The measurement state an app keeps between starts, in its measurement preferences, and the
 * log it reports to. Collection follows the user's stored choice, else the default.
 */
public class EventLogger {
    public final Context context;
    public final Logger logger;
    public boolean defaultCollectionEnabled = true;
    private final SharedPreferences preferences;

    public EventLogger(Context context, Logger logger) {
        this.context = context;
        this.logger = logger;
        this.preferences = context == null ? null
                : context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
    }

    /** Throws when the part was never created. */
    public static void checkInitialized(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** Throws when there are no preferences to keep the state in. */
    public void verifyState() {
        if (preferences == null) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public SharedPreferences getPreferences() {
        verifyState();
        return preferences;
    }

    public boolean isDefaultCollectionEnabled() {
        return defaultCollectionEnabled;
    }

    public boolean isCollectionEnabled() {
        SharedPreferences stored = getPreferences();
        return stored.contains("measurement_enabled") ? stored.getBoolean("measurement_enabled", true)
                : defaultCollectionEnabled;
    }
}
