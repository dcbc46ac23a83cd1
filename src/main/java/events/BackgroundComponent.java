package events;

/** A measurement part that runs its work on the measurement worker once it is started. */
public class BackgroundComponent {
    private final AnalyticsTracker scheduler;
    private boolean started;

    public BackgroundComponent(AnalyticsTracker scheduler) {
        this.scheduler = scheduler;
    }

    public void ensureStarted() {
        if (!started) {
            started = true;
        }
    }

    public AnalyticsTracker getScheduler() {
        return scheduler;
    }
}
