package transportevent;

/** One event handed to the transport, with the priority it is sent at. */
public final class EventPayload {
    public final Object payload;
    public final Object priority;

    public EventPayload(Object payload, Object priority) {
        if (payload == null || priority == null) {
            throw new NullPointerException("Null payload or priority");
        }
        this.payload = payload;
        this.priority = priority;
    }
}
