/*
 * Collects the single response of a unary call and completes the future when the call closes.
 * onMessage stores the value and throws on a second one. onClose fails the future with the call's
 * status when that status is not OK.
 */
package app.grpc;

import io.grpc.StatusRuntimeException;

import app.callback.CallListener;
import app.encoding.Metadata;
import app.encoding.Status;

public final class UnaryResponseObserver extends CallListener {
    public final ClientCallFuture future;
    public boolean received = false;
    public Object value;

    public UnaryResponseObserver(ClientCallFuture future) {
        this.future = future;
    }

    @Override
    public final void onClose(Metadata trailers, Status status) {
        if (status.isOk()) {
            // When the call closes OK without a message, the future is failed with an INTERNAL
            // status carrying the trailers.
            if (!received) {
                Status nvalueReceived = Status.INTERNAL.withDescription("No value received for unary call");
                future.setException(new StatusRuntimeException(trailers, nvalueReceived));
            }
            future.set(value);
        } else {
            future.setException(new StatusRuntimeException(trailers, status));
        }
    }

    @Override
    public final void onHeaders(Metadata headers) {
    }

    @Override
    public final void onMessage(Object value) {
        // A second message throws an INTERNAL status exception and leaves the first stored value
        // unchanged.
        if (received) {
            throw Status.INTERNAL.withDescription("More than one value received for unary call").asRuntimeException();
        }
        this.value = value;
        this.received = true;
    }
}
