/* Stand-in for OkHttp (RouteException, which served versions keep elsewhere under other member
 * names): a failure to connect by a route; b is the last connect failure. */
package okhttp3.internal.http;

import java.io.IOException;

public final class RouteException extends RuntimeException {
    public IOException b;

    public RouteException(IOException cause) {
        super(cause);
        this.b = cause;
    }
}
