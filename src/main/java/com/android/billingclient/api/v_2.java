/*
 * Holds one string and a kind that selects which server request execute() sends. The default kind
 * posts the string as a message for a recommendation match, updates the point balance from the
 * reply's changeset and parses the reply into a recommendation object. Kind 4 searches the user's
 * partner infos, with the string as an optional usage filter, and returns them as a list. o() and
 * a() reuse the same string as an error message or as entry content.
 */
package com.android.billingclient.api;

import app.api.ApiRequest2;
import app.api.HttpHelper;
import app.api.UnreadCounts;
import app.net.stream.AbstractStream;

import com.google.gson.JsonIOException;

import java.io.IOException;
import java.util.ArrayList;

import jp.veltador.dallaren.communications.IxrerexException;
import jp.veltador.dallaren.couchdb.model.UralaRecommend;
import jp.veltador.dallaren.couchdb.model.UserPartnerInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class v_2 implements com.google.gson.internal.l_2, ApiRequest2 {

    /**
     * Serves as the match message, the usage filter, the error message for o() or the content for
     * a(), depending on how the instance is used.
     */
    public String c;

    /**
     * Every call throws JsonIOException with c as its message, so construction through this object
     * always fails.
     */
    @Override
    public final Object o() {
        throw new JsonIOException(c);
    }

    public final int b;

    public v_2(i_2 codeParser) {
        this.b = 0;
        this.c = codeParser.c;
    }

    public v_2(int kind) {
        this.b = kind;
        switch (kind) {
            default:
                return;
            // Kind 4 starts without a usage filter, so execute() searches without a query string.
            case 4:
                this.c = null;
                return;
        }
    }

    public v_2(String fileName, int kind) {
        this.b = kind;
        c = fileName;
    }

    @Override
    public final Object execute() throws IOException, IxrerexException, JSONException {
        switch (this.b) {
            default: {
                JSONObject body = new JSONObject();
                body.put("message", this.c);
                JSONObject data = HttpHelper.postJson(body, "urala_recommends/match");
                if (!data.optBoolean("ok")) {
                    throw new IxrerexException("@todo");
                }
                // The balance after the matching's price comes in the reply's _meta.own_changeset.
                JSONObject meta = data.optJSONObject("_meta");
                JSONObject changeset = meta != null ? meta.optJSONObject("own_changeset") : null;
                if (changeset != null) {
                    AbstractStream.updatePointBalance(changeset);
                }
                // The whole reply, including ok and _meta, is handed to Gson for the
                // recommendation object.
                UralaRecommend uralaRecommend = (UralaRecommend) UnreadCounts.gson.b(UralaRecommend.class, data.toString());
                return uralaRecommend;
            }
            case 4: {
                // A null filter gives the bare path; otherwise the value is appended as is, e.g.
                // "chat" gives "my/user_partner_infos/search?usage=chat".
                String url = null == this.c
                        ? String.format("my/user_partner_infos/search")
                        : String.format("my/user_partner_infos/search?usage=" + this.c);

                JSONObject data = HttpHelper.getJson(url);
                // getJSONArray throws JSONException when the reply has no user_partner_infos
                // array.
                JSONArray partnerInfosJSON = data.getJSONArray("user_partner_infos");
                ArrayList<UserPartnerInfo> partnerInfosList = new ArrayList<>();
                // Each element is parsed separately with Gson, keeping the server's order.
                for (int i = 0; i < partnerInfosJSON.length(); i++) {
                    JSONObject partnerInfoJSON = partnerInfosJSON.getJSONObject(i);
                    UserPartnerInfo partnerInfo = new UserPartnerInfo();
                    partnerInfo = (UserPartnerInfo) UnreadCounts.gson.b(UserPartnerInfo.class, partnerInfoJSON.toString());
                    partnerInfosList.add(partnerInfo);
                }
                return new ArrayList<>(partnerInfosList);
            }
        }
    }

    /**
     * A null c raises IllegalStateException with "Missing required properties: content"; otherwise
     * c becomes the entry's content.
     */
    public final app.support.ContentEntry a() {
        String missingFields = "";
        if (this.c == null) {
            missingFields = " content";
        }
        if (!missingFields.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missingFields);
        }
        return new app.support.ContentEntry(this.c);
    }
}
