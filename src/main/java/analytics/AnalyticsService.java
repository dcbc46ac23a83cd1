package analytics;

/** The analytics worker side: the host it belongs to, whether the app is in the background, and the session tracker. */
public class AnalyticsService {
    public final Object host;
    public boolean inBackground;
    public final SessionTracker sessionTracker;
    private final Thread worker;

    public AnalyticsService(AnalyticsHost host, Thread worker) {
        this.host = host;
        this.worker = worker;
        this.sessionTracker = new SessionTracker(new EventHolder(worker));
    }

    public void checkOnWorkerThread() {
        if (worker != null && Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    /** Measures engagement: the time between the app going to the foreground and to the background. */
    public static final class SessionTracker {
        public final Object d;
        public long foregroundSince;
        public long engagedMillis;

        SessionTracker(EventHolder holder) {
            this.d = holder;
        }

        /** Ends the engagement counted up to elapsedMillis; with reset, starts a new one. */
        public boolean a(long elapsedMillis, boolean force, boolean reset) {
            long engaged = elapsedMillis - foregroundSince;
            if (!force && engaged < 1000L) {
                return false;
            }
            engagedMillis += Math.max(0L, engaged);
            foregroundSince = elapsedMillis;
            if (reset) {
                engagedMillis = 0L;
            }
            return true;
        }
    }
}
