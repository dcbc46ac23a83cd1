package okhttp3;

import java.util.Objects;

/** Where connections go: a host and a port; two equal addresses can share a connection. */
public final class a_2 {
    public final String host;
    public final int port;

    public a_2(String host, int port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a_2 && ((a_2) other).host.equalsIgnoreCase(host) && ((a_2) other).port == port;
    }

    @Override
    public int hashCode() {
        return Objects.hash(host.toLowerCase(java.util.Locale.ROOT), port);
    }
}
