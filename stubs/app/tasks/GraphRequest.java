package app.tasks;

import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.FacebookRequestError;

/*
 * Stand-in for requests to the sign-in provider's Graph API, which cannot be reached from here:
 * send() only logs the request.
 */

/**
 * One request to the Graph API: a path under the API host, its parameters, the method, and the
 * callback for the response.
 */
public final class GraphRequest {
    public final AccessToken accessToken;
    public final String graphPath;
    public final Bundle parameters;
    public final HttpMethod httpMethod;
    public final Object callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Object callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.httpMethod = httpMethod;
        this.callback = callback;
    }

    public void send() {
        Log.d("GraphRequest", "Not sent, no Graph API here: " + this);
    }

    /** Runs the request on this thread; with no Graph API here, the answer is always an error. */
    public ApiResponse executeAndWait() {
        send();
        return new ApiResponse(new FacebookRequestError(-1, "NetworkUnavailable", "No Graph API here"), null, false, null);
    }

    @Override
    public String toString() {
        return "{Request: method: " + httpMethod + ", graphPath: " + graphPath + ", parameters: " + parameters + "}";
    }
}
