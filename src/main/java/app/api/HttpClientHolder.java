package app.api;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * The HTTP client whose cookies make the web session: after a login they are handed to the web
 * views, so that web content shares the signed-in session. One client serves the process.
 */
public final class HttpClientHolder {
    static DefaultHttpClient client;

    private HttpClientHolder() {
    }

    public static synchronized DefaultHttpClient getClient() {
        if (client == null) {
            client = new DefaultHttpClient();
        }
        return client;
    }
}
