package queue;

import java.util.ArrayDeque;

/** Requests in the order they came, handed out one at a time. */
public final class RequestQueue {
    private final ArrayDeque<QueuedRequest> queue = new ArrayDeque<>();

    public synchronized void add(QueuedRequest request) {
        queue.add(request);
    }

    public synchronized QueuedRequest next() {
        return queue.poll();
    }

    public synchronized int size() {
        return queue.size();
    }
}
