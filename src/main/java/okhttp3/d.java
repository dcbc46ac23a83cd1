package okhttp3;

/**
 * The Cache-Control of a request; m uses only the cache and accepts a cached response of any age.
 * toString gives the header value, empty when nothing is asked.
 */
public final class d {
    public static final d m;

    static {
        c_2 builder = new c_2();
        builder.onlyIfCached = true;
        builder.maxStaleSeconds = Integer.MAX_VALUE;
        m = new d(builder);
    }

    public final boolean noCache;
    public final boolean noStore;
    public final boolean onlyIfCached;
    public final int maxStaleSeconds;

    public d(c_2 builder) {
        this.noCache = builder.a;
        this.noStore = builder.b;
        this.onlyIfCached = builder.onlyIfCached;
        this.maxStaleSeconds = builder.maxStaleSeconds;
    }

    @Override
    public String toString() {
        StringBuilder header = new StringBuilder();
        if (noCache) {
            header.append("no-cache, ");
        }
        if (noStore) {
            header.append("no-store, ");
        }
        if (maxStaleSeconds != -1) {
            header.append("max-stale=").append(maxStaleSeconds).append(", ");
        }
        if (onlyIfCached) {
            header.append("only-if-cached, ");
        }
        return header.length() == 0 ? "" : header.substring(0, header.length() - 2);
    }
}
