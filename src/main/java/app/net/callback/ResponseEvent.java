package app.net.callback;

/**
 * One response handed to a ResponseCallbackHolder's listener.
 */
public final class ResponseEvent {
    public final Object data;

    public ResponseEvent(Object data) {
        this.data = data;
    }
}
