package requests;

import android.content.Context;

/**
 * Builds a request anew from an existing one, for a redirect: its URL, method and headers may be
 * changed before build. Made from a context, it is the privacy sandbox registration client.
 */
public class RequestBuilder {
    public okhttp3.r_2 url;
    public String method = "GET";
    public Object headers;
    public Object body;
    public final Context context;
    public final Object measurementManager;

    public RequestBuilder(okhttp3.x_2 request) {
        this.url = request.a;
        this.method = request.b;
        this.headers = request.c.c();
        this.body = request.d;
        this.context = null;
        this.measurementManager = null;
    }

    public RequestBuilder(Context context) {
        this.context = context;
        this.measurementManager = android.os.Build.VERSION.SDK_INT >= 33
                ? context.getSystemService(android.adservices.measurement.MeasurementManager.class) : null;
    }

    /** Sets the method; a GET or HEAD carries no body. */
    public RequestBuilder method(String method) {
        this.method = method;
        if (method.equals("GET") || method.equals("HEAD")) {
            body = null;
        }
        return this;
    }

    public okhttp3.x_2 build() {
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        return new okhttp3.x_2(this);
    }
}
