package u8;

import app.encoding.f1_2;

/**
 * The transport's state of one stream: once started, the path it calls and the headers it sends;
 * w is the lock of that state.
 */
public final class n_2 {
    public final Object w = new Object();
    public String path;
    public f1_2 headers;
    public boolean started;

    /** Starts the stream of state on path with headers; the caller holds state.w. */
    public static void k(n_2 state, f1_2 headers, String path) {
        if (state.started) {
            throw new IllegalStateException("Stream already started on " + state.path);
        }
        state.path = path;
        state.headers = headers;
        state.started = true;
    }
}
