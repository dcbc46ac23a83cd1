package okhttp3;

import java.net.Proxy;

/** The route a connection takes: the address it reaches and the proxy b it goes through. */
public final class b0_2 {
    public final a_2 address;
    public final Proxy b;

    public b0_2(a_2 address, Proxy proxy) {
        this.address = address;
        this.b = proxy;
    }
}
