package http;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Handles the answer of a help desk request: onStart before it is sent, then the body as a JSON
 * object or array (or onFailure), and onFinish in every case.
 */
public abstract class ResponseHandler {
    public void onStart() {
    }

    public void onFinish() {
    }

    public void onFailure(Throwable error) {
    }

    public void onJsonObject(JSONObject object) {
    }

    public void onJsonArray(JSONArray array) {
    }

    /** Hands a response on: a status of 200 to 299 with a JSON body is a success. */
    public final void handleResponse(int status, String body) {
        try {
            if (status < 200 || status >= 300) {
                onFailure(new java.io.IOException("HTTP " + status));
                return;
            }
            Object parsed;
            try {
                parsed = new JSONTokener(body == null ? "" : body.trim()).nextValue();
            } catch (JSONException e) {
                onFailure(e);
                return;
            }
            if (parsed instanceof JSONObject) {
                onJsonObject((JSONObject) parsed);
            } else if (parsed instanceof JSONArray) {
                onJsonArray((JSONArray) parsed);
            } else {
                onFailure(new JSONException("Unexpected response: " + body));
            }
        } finally {
            onFinish();
        }
    }
}
