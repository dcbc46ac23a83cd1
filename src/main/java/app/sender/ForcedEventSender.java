package app.sender;

/**
 * Sends the events of one transport at once, at the highest priority, instead of waiting for the
 * scheduled upload; the caller waits on a latch until it is done.
 */
public final class ForcedEventSender {
    public final Object transport;

    public ForcedEventSender(Object transport) {
        this.transport = transport;
    }
}
