package network;

import org.json.JSONObject;

import http.ResponseHandler;

/**
 * A help desk response handler that works with a progress display: onShow before the request,
 * onDismiss after it, and the JSON object answer or the error in between.
 */
public abstract class ResponseCallback extends ResponseHandler {
    public void onShow() {
    }

    public void onDismiss() {
    }

    public void onError(Throwable error) {
    }

    public void onResponse(JSONObject response) {
    }

    @Override
    public void onStart() {
        onShow();
    }

    @Override
    public void onFinish() {
        onDismiss();
    }

    @Override
    public void onFailure(Throwable error) {
        onError(error);
    }

    @Override
    public void onJsonObject(JSONObject object) {
        onResponse(object);
    }
}
