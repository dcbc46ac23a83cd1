package okhttp3;

/** Builds a cache control: a refuses a cached response, b keeps the response out of the cache. */
public final class c_2 {
    public boolean a;
    public boolean b;
    public boolean onlyIfCached;
    public int maxStaleSeconds = -1;
}
