package app.events2;

import android.content.SharedPreferences;

/**
 * The stored state of the measurement session: whether a new session is to start (n), the time
 * of the last activity (q), the id of the session (r), and the first-open referrer (w).
 */
public final class SessionConfig {
    /** A session ends after this long without activity. */
    static final long TIMEOUT_MILLIS = 30 * 60 * 1000L;

    public final StoredValue n;
    public final StoredValue q;
    public final StoredValue r;
    public final StoredValue w;

    public SessionConfig(SharedPreferences preferences) {
        n = new StoredValue(preferences, "start_new_session");
        q = new StoredValue(preferences, "last_activity_time");
        r = new StoredValue(preferences, "session_id");
        w = new StoredValue(preferences, "first_open_referrer");
    }

    /** Whether the session has timed out at the given time. */
    public boolean y(long now) {
        return now - q.longValue() > TIMEOUT_MILLIS;
    }
}
