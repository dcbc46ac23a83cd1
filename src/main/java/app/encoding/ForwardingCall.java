package app.encoding;

import app.call.ClientCall;
import app.callback.CallListener;

/** A call that hands everything to delegate(); subclasses change what they need. */
public abstract class ForwardingCall extends ClientCall {
    public abstract ClientCall delegate();

    @Override
    public void start(CallListener responseListener, Metadata headers) {
        delegate().start(responseListener, headers);
    }

    @Override
    public void cancel(String message, Throwable cause) {
        delegate().cancel(message, cause);
    }
}
