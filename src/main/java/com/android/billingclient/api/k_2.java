/*
 * Posts read-history flags to user_read_history/read and returns the response JSON, throwing
 * IxrerexException when "ok" is not true. b, which starts true, gates both parameters, and c is
 * sent as read_history_sample.
 */
package com.android.billingclient.api;

import java.io.IOException;

import app.api.ApiRequest2;
import app.api.HttpHelper;

import jp.veltador.dallaren.communications.IxrerexException;

import org.json.JSONException;
import org.json.JSONObject;

public final class k_2 implements ApiRequest2 {

    public boolean b = true;
    public final boolean c;

    public k_2(boolean c) {
        this.c = c;
    }

    /** With c off, as the purchase helper starts the pending-purchase setting it builds. */
    public k_2() {
        this(false);
    }

    @Override
    public final Object execute() throws IOException, IxrerexException, JSONException {
        JSONObject params = new JSONObject();

        // With b false the request body is an empty JSON object.
        if (this.b) {
            params.put("read_history", this.b);
        }
        if (this.b) {
            params.put("read_history_sample", this.c);
        }
        JSONObject json = HttpHelper.postJson( params, "user_read_history/read");
        if (! json.optBoolean("ok")) {
            throw new IxrerexException("@todo");
        }

        return json;
    }
}
