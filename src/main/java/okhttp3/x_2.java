/*
 * Copies the parts of a request from either of two builders into final fields. The header list is
 * copied by RequestHeaders, so later changes to a builder's header list do not reach the request.
 */
package okhttp3;

import app.http.HeaderBuilder;
import app.net.ApiRequest;
import requests.RequestBuilder;

/** An HTTP request: its URL a, method b, headers c and body d; built, then left unchanged. */
public final class x_2 {
    public final r_2 a;
    public final String b;
    public final RequestHeaders c;
    public final Object d;

    public x_2(ApiRequest builder) {
        // The generic slots must hold a URL, a method string and a header builder, or these casts
        // throw ClassCastException.
        this.a = (r_2) builder.tertiary;
        this.b = (String) builder.primary;
        this.c = headersOf(builder.secondary);
        this.d = builder.quinary;
    }

    public x_2(RequestBuilder builder) {
        this.a = builder.url;
        this.b = builder.method;
        this.c = headersOf(builder.headers);
        this.d = builder.body;
    }

    /**
     * Null headers become an empty header list; any other object must be a HeaderBuilder.
     */
    private static RequestHeaders headersOf(Object headers) {
        return new RequestHeaders(headers == null ? java.util.Collections.emptyList() : ((HeaderBuilder) headers).namesAndValues);
    }

    @Override
    public String toString() {
        return "Request{method=" + b + ", url=" + a + "}";
    }
}
