/*
 * execute first looks for a fresh cached answer and delivers it at once on the caller's thread.
 * Otherwise a new thread fetches the URL and posts delivery to the main looper. fetch records the
 * status code and any error on the request, then returns either parsed JSON or text, caching
 * successes. deliver calls the handler's public three-argument method that has the callback's
 * name.
 */
package query;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import http.HttpRequest;

/**
 * Runs requests for an activity's views: the answer is fetched off the main thread and handed on
 * the main thread to the request's handler method (url, answer, request); a null answer means it
 * failed. Answers may be served from a cache kept for the process.
 */
public abstract class AbstractViewQuery {
    /**
     * Maps a URL to {store time in ms, answer}. It is static and written from fetch threads, so
     * every access synchronizes on the map.
     */
    private static final Map<String, Object[]> CACHE = new HashMap<>();

    public final Activity activity;
    public View view;

    protected AbstractViewQuery(Activity activity) {
        this.activity = activity;
    }

    public void execute(HttpRequest request) {
        Object cached = cached(request);
        if (cached != null) {
            // A cache hit makes no request, so the code is set to 200 by hand.
            request.code = 200;
            deliver(request, cached);
            return;
        }
        // Each uncached request gets its own thread. Posting to the main looper runs the handler
        // on the UI thread, even when the fetch failed.
        new Thread(() -> {
            Object result = fetch(request);
            new Handler(Looper.getMainLooper()).post(() -> deliver(request, result));
        }, "ViewQuery").start();
    }

    private static Object cached(HttpRequest request) {
        if (!request.cache) {
            return null;
        }
        synchronized (CACHE) {
            Object[] entry = CACHE.get(request.url);
            // The entry's age is compared with expire in ms. For example, stored at 1000, now
            // 6000, expire 4000 gives age 5000, a miss; an age equal to expire is still fresh.
            if (entry == null || System.currentTimeMillis() - (Long) entry[0] > request.expire) {
                return null;
            }
            return entry[1];
        }
    }

    private static Object fetch(HttpRequest request) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
            // Timeouts surface as IOException and reach the catch below.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            try {
                request.code = connection.getResponseCode();
                // Any status outside 200–299, 304 included, gives null with the reason phrase as
                // the error.
                if (request.code < 200 || request.code >= 300) {
                    request.error = connection.getResponseMessage();
                    return null;
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        body.write(buffer, 0, read);
                    }
                }
                // Decoded as UTF-8 whatever charset the response declares.
                String text = new String(body.toByteArray(), StandardCharsets.UTF_8);
                // Malformed JSON throws JSONException, caught below, so nothing is cached.
                Object result = request.type == JSONObject.class ? new JSONObject(text) : text;
                if (request.cache) {
                    synchronized (CACHE) {
                        CACHE.put(request.url, new Object[] {System.currentTimeMillis(), result});
                    }
                }
                return result;
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            // The code keeps whatever was last set, for example the earlier value when connecting
            // failed.
            request.error = e.toString();
            return null;
        }
    }

    private void deliver(HttpRequest request, Object result) {
        // Without a handler or callback name, the result is dropped.
        if (request.handler == null || request.callback == null) {
            return;
        }
        // getMethods lists only public methods and includes inherited ones. The first match by
        // name and parameter count wins, and parameter types are not checked.
        for (Method method : request.handler.getClass().getMethods()) {
            if (method.getName().equals(request.callback) && method.getParameterTypes().length == 3) {
                try {
                    // The handler's class may be private to its package, as AppUpdateChecker's is.
                    method.setAccessible(true);
                    method.invoke(request.handler, request.url, result, request);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    // Exceptions thrown by the handler come back wrapped, on the main thread.
                    throw new IllegalStateException("Callback " + request.callback + " failed", e);
                }
                return;
            }
        }
        throw new IllegalArgumentException("No callback method " + request.callback + " on " + request.handler.getClass().getName());
    }
}
