/*
 * Holds a transport's connect, read and write timeouts in milliseconds; DEFAULT sets each to
 * 10000, which is ten seconds.
 */
package transport;

/** The default timeouts of a transport, in milliseconds. */
public final class TransportDefaults {
    /**
     * One shared instance; its fields are final, so no caller can change it.
     */
    public static final TransportDefaults DEFAULT = new TransportDefaults(10000, 10000, 10000);

    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;
    public final int writeTimeoutMillis;

    public TransportDefaults(int connectTimeoutMillis, int readTimeoutMillis, int writeTimeoutMillis) {
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.writeTimeoutMillis = writeTimeoutMillis;
    }
}
