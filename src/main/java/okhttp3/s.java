package okhttp3;

import java.net.ProtocolException;

/** The chain an interceptor is given: the request b, and a to send a request on down the chain. */
public interface s {
    z_2 a(x_2 request) throws ProtocolException;

    x_2 b();
}
