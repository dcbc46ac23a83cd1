package analytics;

/** The moment the app went to the background, given to the analytics service to record. */
public class BackgroundTransition {
    /** Carries the service that records the transition. */
    public static final class Callbacks {
        public final Object d_3;

        public Callbacks(AnalyticsService service) {
            this.d_3 = service;
        }
    }

    public final Callbacks callbacks;
    public final long timestampMillis;
    public final long elapsedMillis;

    public BackgroundTransition(Callbacks callbacks, long timestampMillis, long elapsedMillis) {
        this.callbacks = callbacks;
        this.timestampMillis = timestampMillis;
        this.elapsedMillis = elapsedMillis;
    }
}
