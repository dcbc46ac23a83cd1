/*
 * Future that carries the outcome of a client call. set and setException pass straight to
 * BaseFuture. interruptTask cancels the wrapped call with a fixed message and no cause.
 * pendingToString lists the call.
 */
package app.grpc;

import app.ads.ToStringHelper;
import app.call.ClientCall;
import app.concurrent.BaseFuture;

public final class ClientCallFuture extends BaseFuture {
    public final ClientCall call;

    public ClientCallFuture(ClientCall call) {
        this.call = call;
    }

    @Override
    public final boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public final boolean setException(Throwable t) {
        return super.setException(t);
    }

    @Override
    public final void interruptTask() {
        call.cancel("GrpcFuture was cancelled", null);
    }

    @Override
    public final String pendingToString() {
        ToStringHelper helper = com.bumptech.glide.c_2.r(this);
        helper.addValue(call, "clientCall");
        return helper.toString();
    }
}
