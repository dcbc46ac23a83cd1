package client;

import transport.StreamState;

/**
 * The transport side of a client stream: flow control (how many messages the reader asked for
 * and how many bytes wait to be sent) under its lock.
 */
public class Transport extends StreamState {
    /** Below this many queued bytes the stream is ready for more writes. */
    public static final int ON_READY_THRESHOLD = 32 * 1024;

    public final Object lock = new Object();
    public int requested;
    public int queuedBytes;
    public boolean allocated = true;

    public boolean isReady() {
        synchronized (lock) {
            return allocated && queuedBytes < ON_READY_THRESHOLD;
        }
    }

    /** Called under the lock. */
    public void requestMessages(int count) {
        requested += count;
    }

    public void onSent(int bytes) {
        synchronized (lock) {
            queuedBytes = Math.max(0, queuedBytes - bytes);
        }
    }
}
