package app.support;

/**
 * One event of a crash report session; log is optional.
 */
public final class SessionEvent {
    public final Long timestamp;
    public final String type;
    public final EventApp app;
    public final EventDevice device;
    public final EventLog log;

    public SessionEvent(Long timestamp, String type, EventApp app, EventDevice device, EventLog log) {
        this.timestamp = timestamp;
        this.type = type;
        this.app = app;
        this.device = device;
        this.log = log;
    }
}
