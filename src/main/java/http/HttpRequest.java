package http;

/**
 * A request made through a view query: the URL, the type the answer is read as (String or
 * JSONObject), the object and method name that get the answer, and whether a cached answer
 * younger than expire milliseconds may be used.
 */
public class HttpRequest {
    public String url;
    public Class<?> type = String.class;
    public Object handler;
    public String callback;
    public boolean cache;
    public long expire;
    /** The HTTP status of the answer, or -1 when no answer came. */
    public int code = -1;
    public String error;
}
