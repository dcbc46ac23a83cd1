package app.probe;

/**
 * The experiment an in-app message takes part in: which experiment and variant, the event that
 * starts it, when it started, and how long it waits for that event and then runs.
 */
public final class ExperimentPayload {
    private final String experimentId;
    private final String variantId;
    private final String triggerEvent;
    private final long startTimeMillis;
    private final long triggerTimeoutMillis;
    private final long timeToLiveMillis;

    public ExperimentPayload(String experimentId, String variantId, String triggerEvent, long startTimeMillis, long triggerTimeoutMillis, long timeToLiveMillis) {
        this.experimentId = experimentId;
        this.variantId = variantId;
        this.triggerEvent = triggerEvent;
        this.startTimeMillis = startTimeMillis;
        this.triggerTimeoutMillis = triggerTimeoutMillis;
        this.timeToLiveMillis = timeToLiveMillis;
    }

    public String experimentId() {
        return experimentId;
    }

    public String variantId() {
        return variantId;
    }

    public String triggerEvent() {
        return triggerEvent;
    }

    public long startTimeMillis() {
        return startTimeMillis;
    }

    public long triggerTimeoutMillis() {
        return triggerTimeoutMillis;
    }

    public long timeToLiveMillis() {
        return timeToLiveMillis;
    }

    @Override
    public String toString() {
        return "ExperimentPayload{experimentId=" + experimentId + ", variantId=" + variantId + ", triggerEvent=" + triggerEvent + "}";
    }
}
