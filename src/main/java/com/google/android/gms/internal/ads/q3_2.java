package com.google.android.gms.internal.ads;

import java.io.IOException;
import java.util.Locale;

import app.api.ApiRequest2;
import app.api.FortuneTellerSearchRequest;
import app.api.HttpHelper;
import app.api.UnreadCounts;
import app.net.stream.AbstractStream;
import jp.veltador.dallaren.communications.IxrerexException;
import jp.veltador.dallaren.couchdb.model.AddGiftPointResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kind 2 sends a gift (a) to a teller (c) and answers an AddGiftPointResult. Kinds 3 and 4 ask for
 * page a of the tellers waiting for mail or telephone, as the search's pair of list and paging
 * JSON.
 */
public final class q3_2 implements ApiRequest2 {
    public final long a;
    public final int b;
    public final long c;

    public q3_2(long page, int kind) {
        this(page, kind, 0L);
    }

    public q3_2(long a, int kind, long c) {
        this.a = a;
        this.b = kind;
        this.c = c;
    }

    @Override
    public final Object execute() throws IOException, IxrerexException, JSONException {
        switch (b) {
            case 2: {
                JSONObject body = new JSONObject().put("gift_id", a);
                JSONObject json = HttpHelper.postJson(body, String.format(Locale.ROOT, "fortune_tellers/%d/gifts", c));
                if (!json.optBoolean("ok")) {
                    throw new IxrerexException("@todo");
                }
                // The balance after the gift comes in the reply's _meta.own_changeset.
                JSONObject meta = json.optJSONObject("_meta");
                JSONObject changeset = meta != null ? meta.optJSONObject("own_changeset") : null;
                if (changeset != null) {
                    AbstractStream.updatePointBalance(changeset);
                }
                return UnreadCounts.gson.b(AddGiftPointResult.class, json.toString());
            }
            default: {
                FortuneTellerSearchRequest request = new FortuneTellerSearchRequest(a);
                request.type = b == 3 ? "mail" : "telephone";
                return request.execute();
            }
        }
    }
}
