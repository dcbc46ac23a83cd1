/*
 * Sends a GET to my/status and hands back the whole JSON response as the result.
 */
package requests;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiRequest2;
import app.api.HttpHelper;

import jp.veltador.dallaren.communications.IxrerexException;

/** Small API requests chosen by kind; 20 reloads the user's status (points, bonuses, badges). */
public final class MultiRequest implements ApiRequest2 {
    public final int kind;

    public MultiRequest(int kind) {
        this.kind = kind;
    }

    @Override
    public Object execute() throws IOException, IxrerexException, JSONException {
        JSONObject response = HttpHelper.getJson("my/status");
        // A missing "ok" reads as false, so any answer without ok set to true throws
        // IxrerexException.
        if (!response.optBoolean("ok")) {
            throw new IxrerexException("@todo");
        }
        return response;
    }
}
