/*
 * Holds metadata headers that HeaderForwardingCall merges into outgoing calls; a null argument
 * fails at construction.
 */
package app.grpc;

import com.google.common.base.Preconditions;

import app.encoding.CallInterceptor;
import app.encoding.Metadata;

public final class ExtraHeaders implements CallInterceptor {

    public final Metadata headers;

    public ExtraHeaders(Metadata headers) {

        Preconditions.checkNotNull(headers, "extraHeaders");
        this.headers = headers;
    }
}
