package app.net.callback;

/**
 * Keeps the listener that response events are delivered to.
 */
public final class ResponseCallbackHolder {
    public final Listener listener;

    public ResponseCallbackHolder(Listener listener) {
        this.listener = listener;
    }

    /** Gets each event with whether the request succeeded. */
    public interface Listener {
        void dispatch(ResponseEvent event, boolean success);
    }
}
