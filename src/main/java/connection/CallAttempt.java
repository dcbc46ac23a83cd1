package connection;

import java.io.IOException;
import java.net.URI;

import body.Body;

import routing.RoutePlan;

/**
 * One try of a call: it opens an exchange through the stream factory, sends the request and keeps
 * the response. A failed try may be replaced by a new one when the request can be sent again.
 */
public class CallAttempt {
    /** Opens the stream a request is sent on; set by the transport that carries the calls. */
    public interface StreamFactory {
        Stream open(okhttp3.x_2 request, RoutePlan plan) throws IOException;
    }

    public static volatile StreamFactory streamFactory;

    /** Finds the route of the attempt and lets its connection go. */
    public final class RouteFinder {
        RoutePlan plan;

        public RoutePlan plan() {
            return plan;
        }

        public void release(boolean requestDone, boolean responseDone, boolean fail) {
            if (exchange != null) {
                exchange.release(requestDone, responseDone, fail);
            }
        }
    }

    public final okhttp3.u_2 client;
    public final okhttp3.x_2 request;
    public final boolean forWebSocket;
    public final boolean retried;
    public final boolean keepOpen;
    public final okhttp3.z_2 priorResponse;
    public final RouteFinder finder = new RouteFinder();
    public Body body;
    public boolean bodyWritten;
    public okhttp3.z_2 response;
    private Exchange exchange;

    public CallAttempt(okhttp3.u_2 client, okhttp3.x_2 request, boolean forWebSocket, boolean retried, boolean keepOpen,
            Exchange exchange, okhttp3.z_2 priorResponse) {
        this.client = client;
        this.request = request;
        this.forWebSocket = forWebSocket;
        this.retried = retried;
        this.keepOpen = keepOpen;
        this.exchange = exchange;
        this.priorResponse = priorResponse;
    }

    public void connect() throws IOException {
        if (exchange != null && exchange.stream != null) {
            return;
        }
        StreamFactory factory = streamFactory;
        if (factory == null) {
            throw new IOException("No transport for " + request.a);
        }
        finder.plan = new RoutePlan(null);
        exchange = new Exchange(factory.open(request, finder.plan));
    }

    public void execute() throws IOException {
        Stream stream = exchange().stream;
        if (stream == null) {
            throw new IOException("Canceled");
        }
        bodyWritten = true;
        response = stream.execute(request);
    }

    public Exchange exchange() {
        if (exchange == null) {
            exchange = new Exchange(null);
        }
        return exchange;
    }

    /** A new attempt for the same request, or null when the failure ends the call. */
    public CallAttempt recover(IOException error, boolean connectFailed) {
        if (retried || error instanceof java.net.ProtocolException || error instanceof java.io.InterruptedIOException && !connectFailed) {
            return null;
        }
        if (bodyWritten && body != null && !(body instanceof ReplayableBody)) {
            return null;
        }
        exchange().release(true, true, true);
        return new CallAttempt(client, request, forWebSocket, true, keepOpen, null, priorResponse);
    }

    /** Whether a request to url may use this attempt's connection: same scheme, host and port. */
    public boolean canReuse(okhttp3.r_2 url) {
        try {
            URI mine = URI.create(String.valueOf(request.a));
            URI other = URI.create(String.valueOf(url));
            return mine.getScheme().equalsIgnoreCase(other.getScheme()) && mine.getHost().equalsIgnoreCase(other.getHost())
                    && port(mine) == port(other);
        } catch (IllegalArgumentException | NullPointerException e) {
            return false;
        }
    }

    private static int port(URI uri) {
        if (uri.getPort() != -1) {
            return uri.getPort();
        }
        return "https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80;
    }
}
