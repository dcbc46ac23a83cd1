package app.events2;

import android.content.Context;
import android.content.SharedPreferences;

import time.DefaultClock;

/**
 * The measurement state an app keeps between starts, in its measurement preferences, the logs it
 * reports to, its config and clock, and the reader of the campaigns it was opened from.
 * Collection follows the user's stored choice, else the default.
 */
public class EventLogger {
    public final Context context;
    public final Logger logger;
    public final LogChannel logChannel = new LogChannel();
    public final CampaignUtils campaignUtils = new CampaignUtils(this);
    public final BaseFragment config = new BaseFragment(this);
    public final DefaultClock clock = DefaultClock.getInstance();
    public boolean defaultCollectionEnabled = true;
    /** The analytics part that the dynamite service reaches through this log. */
    public events.AnalyticsController analytics;
    private AuthWebDialogFragment serviceClient;
    private final SharedPreferences preferences;

    public EventLogger(Context context, Logger logger) {
        this.context = context;
        this.logger = logger;
        this.preferences = context == null ? null
                : context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
    }

    /** The client of the measurement service, made on first use. */
    public synchronized AuthWebDialogFragment getAuthWebDialogFragment() {
        if (serviceClient == null) {
            serviceClient = new AuthWebDialogFragment(this);
        }
        return serviceClient;
    }

    /** Throws when the part was never created. */
    public static void checkInitialized(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** Throws when the part was never created. */
    public static void ensureInitialized(Object part) {
        checkInitialized(part);
    }

    /** Throws when the log was never created. */
    public static void ensureEnabled(Object log) {
        checkInitialized(log);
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
