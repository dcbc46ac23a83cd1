package com.android.billingclient.api;

public final class g_2 {

    public String b;
    public String c;
    /**
     * Set to 1 only by the no-argument constructor, which makes toString format a URL; any other
     * value uses the Object default.
     */
    public final int a;
    /**
     * -1 means no explicit port.
     */
    public int d;

    // type 0
    public g_2(int i) {
        // The int argument is ignored.
        this.a = 0;
        this.d = 0;
    }

    // type 1
    public g_2() {
        this.a = 1;
        this.d = -1;
    }

    @Override
    public final String toString() {
        switch (a) {
            case 1:
                StringBuilder sb = new StringBuilder();
                sb.append(b);
                sb.append("://");
                int colonIndex = c.indexOf(58);
                // Hosts containing ':' are IPv6 literals and get brackets.
                if (colonIndex != -1) {
                    sb.append('[');
                    sb.append(c);
                    sb.append(']');
                } else {
                    sb.append(c);
                }

                int port = d;
                if (port == -1) {
                    String scheme = b;
                    port = scheme.equals("http") ? 80 : scheme.equals("https") ? 443 : -1;
                }
                String scheme = b;
                int defaultPort = scheme.equals("http") ? 80 : scheme.equals("https") ? 443 : -1;
                if (port != defaultPort) {
                    sb.append(':');
                    sb.append(port);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
