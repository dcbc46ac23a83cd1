/*
 * Packs a serialized view tree into one POST request, with fixed platform and request type fields,
 * aimed at the application's own app_indexing path.
 */
package app.sensor;

import android.os.Bundle;

import com.facebook.AccessToken;

import app.tasks.GraphRequest;
import app.tasks.HttpMethod;

/**
 * Builds the request that reports a screen's view tree for event setup.
 */
public final class SensorPayload {
    private SensorPayload() {
    }

    public static GraphRequest build(String tree, AccessToken accessToken, String applicationId) {
        Bundle parameters = new Bundle();
        parameters.putString("tree", tree);
        parameters.putString("platform", "android");
        parameters.putString("request_type", "app_indexing");
        // The path is the application id plus "/app_indexing", so an id of 123 gives
        // 123/app_indexing.
        return new GraphRequest(accessToken, applicationId + "/app_indexing", parameters, HttpMethod.POST, null);
    }
}
