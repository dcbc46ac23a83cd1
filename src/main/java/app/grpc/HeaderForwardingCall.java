/*
 * Forwards to a wrapped call through delegate(). start first merges the extra headers into the
 * caller's metadata object, changing it in place, and then starts the wrapped call with it.
 */
package app.grpc;

import app.call.ClientCall;
import app.callback.CallListener;
import app.encoding.ForwardingCall;
import app.encoding.Metadata;

public final class HeaderForwardingCall extends ForwardingCall {

    public final ExtraHeaders extraHeaders;
    public final ClientCall delegate;
    public HeaderForwardingCall(ExtraHeaders extraHeaders, ClientCall delegate) {
        this.extraHeaders = extraHeaders;
        this.delegate = delegate;
    }

    @Override
    public final void start(CallListener responseListener, Metadata headers) {
        headers.merge(extraHeaders.headers);
        delegate().start(responseListener, headers);
    }

    @Override
    public final ClientCall delegate() {
        return delegate;
    }
}
