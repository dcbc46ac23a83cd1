/* Stand-in for OkHttp (RequestException, which served versions no longer hold): wraps the I/O
 * failure of sending a request, given as its cause. */
package okhttp3.internal.http;

import java.io.IOException;

public final class RequestException extends Exception {
    public RequestException(IOException cause) {
        super(cause);
    }

    @Override
    public synchronized IOException getCause() {
        return (IOException) super.getCause();
    }
}
