/* Stand-in for gRPC (StatusRuntimeException): the app carries its own gRPC status and metadata
 * classes, which the served exception does not take; this one carries them and shows the
 * status. */
package io.grpc;

public class StatusRuntimeException extends RuntimeException {
    public final Object trailers;
    public final Object status;

    public StatusRuntimeException(Object trailers, Object status) {
        super(String.valueOf(status));
        this.trailers = trailers;
        this.status = status;
    }
}
