/*
 * Holds two strings and a kind that selects which server request execute() sends, and can also
 * turn the strings into a key-value entry. The default kind posts a message deletion, with message
 * id and delete type, using the logged-in user's token. Kind 4 registers a campaign code for a
 * device and returns the server's message, updating the point balance when the reply carries a
 * changeset. The JSON constructor instead fills the strings with rental periods.
 */
package com.android.billingclient.api;

import java.io.IOException;
import java.io.InputStream;

import app.api.ApiRequest2;
import app.api.HttpHelper;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.communications.IxrerexException;

import org.json.JSONException;
import org.json.JSONObject;

public final class s implements ApiRequest2 {

    /**
     * The meaning of c and d depends on the kind: message id and delete type, code and device id,
     * rental period and expiration, or key and value for a().
     */
    public String c;
    public String d;
    public final int b;

    public s() {
        this.b = 0;
    }

    /**
     * Kind 6 starts both strings empty so that a() passes its null checks; other kinds leave them
     * null.
     */
    public s(int kind) {
        this.b = kind;
        switch (kind) {
            default:
                return;

            case 6:
                this.c = "";
                this.d = "";
                return;
        }
    }

    public s(String code, String deviceId, int kind) {
        this.b = kind;
        this.c = code;
        this.d = deviceId;
    }

    /**
     * rentalPeriod is required, since getString throws JSONException when it is missing; an absent
     * or empty rentalExpirationPeriod is stored as null, e.g. {"rentalPeriod":"P1W"} leaves d
     * null.
     */
    public s(JSONObject jsonObject) throws JSONException {
        this.b = 1;
        this.c = jsonObject.getString("rentalPeriod");
        String rentalExpirationPeriod = jsonObject.optString("rentalExpirationPeriod");
        this.d = rentalExpirationPeriod.isEmpty() ? null : rentalExpirationPeriod;
    }


    @Override
    public final Object execute() throws IOException, IxrerexException, JSONException {
        // Only kind 4 has its own branch; every other kind, including the rental and empty-string
        // kinds, runs the deletion request.
        switch (b) {
            default: {
                String messageId = this.c;
                String deleteType = this.d;
                int mode = config.AppConfig.mode;
                JSONObject params = new JSONObject();
                params.put("message_id", messageId);
                params.put("delete_type", deleteType);
                String usertoken = IxrerexApp.getLoggedInUser().getUserToken();
                IxrerexApp.getLoggedInUser().getClass();
                InputStream data = HttpHelper.postRequest(params, "https://chat.example/service/api/setDelete", usertoken);
                String jsonString;
                try {
                    jsonString = HttpHelper.readStream(data);
                } finally {
                    data.close();
                }
                jsonString.getClass();
                return null;
            }
            case 4: {
                JSONObject params = new JSONObject();
                params.put("code", this.c);
                params.put("device_id", this.d);

                JSONObject data = HttpHelper.postJson(params, "campaign_codes/register");
                // A reply without ok set to true ends the call with the request exception.
                if (!data.optBoolean("ok")) {
                    throw new IxrerexException("@todo");
                }

                JSONObject apiRegisterCampaignCode = data.optJSONObject("register_campaign_code");
                String apiMessage = apiRegisterCampaignCode.optString("message");
                JSONObject apiMeta = data.optJSONObject("_meta");
                // Both _meta and own_changeset are optional; the balance is updated only when both
                // are present.
                if (apiMeta != null) {
                    JSONObject apiOwnChangeset = apiMeta.optJSONObject("own_changeset");
                    if (apiOwnChangeset != null) {
                        app.net.stream.AbstractStream.updatePointBalance(apiOwnChangeset);
                    }
                }
                return apiMessage;
            }
        }
    }

    /**
     * Collects the names of null fields into one message, e.g. both null gives "Missing required
     * properties: key value".
     */
    public final app.support.KeyValueEntry a() {
        String missingFields = "";
        if (this.c == null) {
            missingFields = " key";
        }
        if (this.d == null) {
            missingFields += " value";
        }
        if (!missingFields.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missingFields);
        }
        return new app.support.KeyValueEntry(this.c, this.d);
    }
}
