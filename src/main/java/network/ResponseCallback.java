package network;

import org.json.JSONObject;

/**
 * A help desk response handler that works with a progress display: onShow before the request,
 * onDismiss after it, and the JSON object answer or the error in between.
 */
public abstract class ResponseCallback {
    public void onShow() {
    }

    public void onDismiss() {
    }

    public void onError(Throwable error) {
    }

    public void onResponse(JSONObject response) {
    }
}
