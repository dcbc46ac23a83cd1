package okhttp3;

import java.util.ArrayDeque;

/** Keeps the calls a client is running, from their start to their end. */
public final class CallDispatcher {
    private final ArrayDeque<w_2> running = new ArrayDeque<>();

    /** A call starts running on the caller's thread. */
    public synchronized void c(w_2 call) {
        running.add(call);
    }

    /** A call has ended, with a response or a failure. */
    public synchronized void d(w_2 call) {
        if (!running.remove(call)) {
            throw new AssertionError("Call wasn't in-flight!");
        }
    }
}
