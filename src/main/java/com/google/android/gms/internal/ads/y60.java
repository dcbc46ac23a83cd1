/*
 * Posts the chosen reason and the user's comment as JSON to "users/delete", returning the reply or
 * throwing when it does not report success.
 */
package com.google.android.gms.internal.ads;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.api.ApiRequest2;
import app.api.HttpHelper;
import jp.veltador.dallaren.communications.IxrerexException;

/** Deletes the user's account, sending the reason picked and the user's comment. */
public final class y60 implements ApiRequest2 {
    public final String reason;
    public final String comment;

    public y60(String reason, String comment) {
        this.reason = reason;
        this.comment = comment;
    }

    @Override
    public Object execute() throws IOException, IxrerexException, JSONException {
        JSONObject result = HttpHelper.postJson(new JSONObject().put("reason", reason).put("comment", comment), "users/delete");
        // A missing or non-boolean "ok" reads as false, so such replies also fail.
        if (!result.optBoolean("ok")) {
            // A missing message becomes null, and a missing code becomes 99999.
            throw new IxrerexException(result.optString("message", null), result.optLong("error_code", 99999L));
        }
        return result;
    }
}
