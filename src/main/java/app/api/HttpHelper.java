package app.api;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.communications.IxrerexException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The one client of the API server. Paths are relative to baseUrl, which comes from the system
 * property dallaren.api.base so that a run can point it at a server on this machine. The
 * logged-in user's token goes along in the "token" header. A reply with an error status becomes
 * an IxrerexException with the server's "message" and "error_code", and its "errors" object (the
 * message for each rejected field) as errorJson; any other reply is returned as parsed, with its
 * "ok" and "_meta" left to the caller.
 */
public final class HttpHelper {
    public static String baseUrl = System.getProperty("dallaren.api.base", "https://api.example/");

    static final int TIMEOUT_MILLIS = 30000;

    public static JSONObject getJson(String path) throws IOException, IxrerexException, JSONException {
        return request("GET", path, null, userToken());
    }

    public static JSONObject postJson(JSONObject body, String path) throws IOException, IxrerexException, JSONException {
        return request("POST", path, body, userToken());
    }

    /**
     * Posts before the user has a token (account creation and login): the stored user uid goes
     * into the body unless the body names one. label names the call in the log.
     */
    public static JSONObject postJsonWithUserId(String path, JSONObject body, String label) throws IOException, IxrerexException, JSONException {
        String uid = IxrerexApp.instance == null || IxrerexApp.instance.appModule == null ? "" : IxrerexApp.instance.appModule.getUserUid();
        if (!body.has("user_uid") && !uid.isEmpty()) {
            body.put("user_uid", uid);
        }
        if (label != null) {
            Log.d("HttpHelper", label + ": " + path);
        }
        return request("POST", path, body, null);
    }

    /**
     * Posts the parameters to a full address with the given token and returns the reply body,
     * which the caller reads and closes.
     */
    public static InputStream postRequest(JSONObject params, String url, String token) throws IOException {
        HttpURLConnection connection = open("POST", url, token);
        write(connection, params);
        if (connection.getResponseCode() >= 400) {
            InputStream error = connection.getErrorStream();
            String message = "HTTP " + connection.getResponseCode() + " ";
            try {
                message += error == null ? "" : readStream(error);
            } finally {
                if (error != null) {
                    error.close();
                }
                connection.disconnect();
            }
            throw new IOException(message);
        }
        return connection.getInputStream();
    }

    public static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    static String userToken() {
        return IxrerexApp.instance == null || IxrerexApp.instance.appModule == null ? "" : IxrerexApp.instance.appModule.getUserToken();
    }

    static JSONObject request(String method, String path, JSONObject body, String token) throws IOException, IxrerexException, JSONException {
        String base = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        HttpURLConnection connection = open(method, base + (path.startsWith("/") ? path.substring(1) : path), token);
        try {
            if (body != null) {
                write(connection, body);
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = in == null ? "" : readStream(in);
            if (status >= 400) {
                JSONObject error = text.trim().startsWith("{") ? new JSONObject(text) : new JSONObject();
                IxrerexException exception = error.has("message")
                        ? new IxrerexException(error.optString("message"), error.optLong("error_code", 99999L))
                        : new IxrerexException(null);
                exception.setErrorJson(error.optJSONObject("errors"));
                throw exception;
            }
            return new JSONObject(text);
        } finally {
            connection.disconnect();
        }
    }

    static HttpURLConnection open(String method, String url, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        connection.setRequestProperty("Accept", "application/json");
        if (token != null && !token.isEmpty()) {
            connection.setRequestProperty("token", token);
        }
        return connection;
    }

    static void write(HttpURLConnection connection, JSONObject body) throws IOException {
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
