/*
 * A request takes three steps. send queues the start callbacks on the main handler, runs fetch on
 * the shared pool, then posts deliver back to the main handler with the body or the IOException.
 * deliver parses the body according to the handler's type, then runs the finish callbacks. All
 * requests share the static baseUrl, pool and main handler.
 */
package http;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.api.HttpHelper;

import network.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The help desk's client. Paths such as "/get_faqs.json" are relative to baseUrl, which comes from
 * the system property dallaren.help.base so that a run can point it at a server on this machine.
 * Parameters are sent as a form (their toString is the encoded form); the request runs off the
 * main thread and the handler, a ResponseHandler or a ResponseCallback, hears its start, its JSON
 * reply or failure, and its end on the main thread. A null handler ignores the reply.
 */
public final class HttpClient2 {
    /**
     * Read at each fetch, not copied, so setting it also changes requests already queued but not
     * yet run.
     */
    public static String baseUrl = System.getProperty("dallaren.help.base", "https://apphelp.example");

    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(String path, Object params, Object handler, Context context, Activity activity) {
        send("POST", path, params, handler);
    }

    public static void get(String path, Object params, Object handler, Context context, Activity activity) {
        send("GET", path, params, handler);
    }

    /**
     * Same request as the five-argument post, but with the context first and the parameters last.
     */
    public static void post(Context context, String path, Object handler, Object params) {
        send("POST", path, params, handler);
    }

    static void send(final String method, final String path, final Object params, final Object handler) {
        // Posted before the work is queued, so on the main thread the start callback runs ahead of
        // deliver, which the pool posts later.
        MAIN.post(() -> {
            if (handler instanceof ResponseHandler) ((ResponseHandler) handler).onStart();
            if (handler instanceof ResponseCallback) ((ResponseCallback) handler).onShow();
        });
        EXECUTOR.execute(() -> {
            String body = null;
            Throwable failure = null;
            try {
                // Null parameters become an empty form: an empty POST body, or no query string for
                // GET.
                body = fetch(method, path, params == null ? "" : params.toString());
            } catch (IOException e) {
                failure = e;
            }
            final String reply = body;
            final Throwable error = failure;
            MAIN.post(() -> deliver(handler, reply, error));
        });
    }

    static void deliver(Object handler, String reply, Throwable error) {
        try {
            if (error == null) {
                // Trimmed so leading whitespace cannot defeat the bracket test: a reply of "
                // [1,2]" reaches onJsonArray.
                String text = reply.trim();
                // Only a ResponseHandler can receive an array. A ResponseCallback always gets new
                // JSONObject, so an array reply throws there and ends in onError.
                if (handler instanceof ResponseHandler) {
                    if (text.startsWith("[")) {
                        ((ResponseHandler) handler).onJsonArray(new JSONArray(text));
                    } else {
                        ((ResponseHandler) handler).onJsonObject(new JSONObject(text));
                    }
                } else if (handler instanceof ResponseCallback) {
                    ((ResponseCallback) handler).onResponse(new JSONObject(text));
                }
            }
        } catch (org.json.JSONException e) {
            // A body that is not valid JSON goes through the same failure callbacks as a network
            // error.
            error = e;
        }
        if (error != null) {
            if (handler instanceof ResponseHandler) ((ResponseHandler) handler).onFailure(error);
            if (handler instanceof ResponseCallback) ((ResponseCallback) handler).onError(error);
        }
        // The finish callbacks follow success and failure alike.
        if (handler instanceof ResponseHandler) ((ResponseHandler) handler).onFinish();
        if (handler instanceof ResponseCallback) ((ResponseCallback) handler).onDismiss();
    }

    static String fetch(String method, String path, String form) throws IOException {
        String url = baseUrl + path;
        // For GET the form becomes the query. Path "/get_faqs.json" with form "a=1" gives baseUrl
        // + "/get_faqs.json?a=1"; a path that already holds "?" gets "&a=1" instead.
        if (method.equals("GET") && !form.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + form;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            if (method.equals("POST")) {
                // Must be set before getOutputStream, which HttpURLConnection refuses on a
                // connection not set for output.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            // Any 4xx or 5xx status becomes an IOException, so send delivers it as a failure
            // without reading the body.
            if (status >= 400) {
                throw new IOException("HTTP " + status);
            }
            return HttpHelper.readStream(connection.getInputStream());
        } finally {
            // Runs even when the request or the read throws, releasing the connection.
            connection.disconnect();
        }
    }
}
