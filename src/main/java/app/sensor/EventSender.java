package app.sensor;

/**
 * Sends the app's own internal events; its guarded blocks are disabled under this class.
 */
public final class EventSender {
    private EventSender() {
    }
}
