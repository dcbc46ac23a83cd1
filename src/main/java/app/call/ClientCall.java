package app.call;

import app.callback.CallListener;
import app.encoding.Metadata;

/** One call to a remote method: started with a listener and headers, and cancellable. */
public abstract class ClientCall {
    public abstract void start(CallListener responseListener, Metadata headers);

    public abstract void cancel(String message, Throwable cause);
}
