package events;

/** A deferred consent value waiting in preferences, kept for at most a day. */
public class ConsentTracker {
    static final long MAX_AGE_MS = 24 * 60 * 60 * 1000L;

    public final MeasurementHost host;

    public ConsentTracker(MeasurementHost host) {
        this.host = host;
    }

    public boolean hasPending() {
        return host.prefs.deferredValue.get() != null;
    }

    public boolean isExpired() {
        long stored = host.prefs.getPrefs().getLong("deferred_attribution_cache_timestamp", 0L);
        return System.currentTimeMillis() - stored > MAX_AGE_MS;
    }
}
