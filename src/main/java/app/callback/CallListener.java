package app.callback;

import app.encoding.Metadata;
import app.encoding.Status;

/** Is told what a call receives: headers, each message, and how it closed. */
public abstract class CallListener {
    public void onHeaders(Metadata headers) {
    }

    public void onMessage(Object message) {
    }

    public void onClose(Metadata trailers, Status status) {
    }
}
