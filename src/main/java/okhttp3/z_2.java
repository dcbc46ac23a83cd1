package okhttp3;

/**
 * An HTTP response: the request it answers, its code d and message f, its headers, its body i and
 * the response the cache gave for it (k, null when it came from the network alone).
 */
public final class z_2 {
    public final x_2 request;
    public final int d;
    public final String f;
    public final RequestHeaders headers;
    public final a0_2 i;
    public final z_2 k;

    public z_2(x_2 request, int code, String message, RequestHeaders headers, a0_2 body, z_2 cacheResponse) {
        this.request = request;
        this.d = code;
        this.f = message;
        this.headers = headers;
        this.i = body;
        this.k = cacheResponse;
    }

    /** The value of a header, or null when the response has none. */
    public String a(String name) {
        return headers.a(name);
    }

    @Override
    public String toString() {
        return "Response{code=" + d + ", message=" + f + ", url=" + request.a + "}";
    }
}
