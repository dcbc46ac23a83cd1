package http;

import org.json.JSONArray;
import org.json.JSONObject;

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
}
