package queue;

/** A request waiting in a queue for its turn. */
public final class QueuedRequest {
    public final Object request;
    public final long queuedAt;

    public QueuedRequest(Object request, long queuedAt) {
        this.request = request;
        this.queuedAt = queuedAt;
    }
}
