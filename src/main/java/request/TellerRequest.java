package request;

import android.util.Pair;

import java.io.IOException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiRequest2;
import app.api.HttpHelper;
import app.api.UnreadCounts;

import jp.veltador.dallaren.communications.IxrerexException;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;

/**
 * Fetches one teller by ID: the answer is the teller and the response's _meta (favourite,
 * history and first-time flags). Mode 0 is the fetch of a teller opened from search results.
 */
public final class TellerRequest implements ApiRequest2 {
    public final long tellerId;
    public final int mode;

    public TellerRequest(long tellerId) {
        this(tellerId, -1);
    }

    public TellerRequest(long tellerId, int mode) {
        this.tellerId = tellerId;
        this.mode = mode;
    }

    @Override
    public Object execute() throws IOException, IxrerexException, JSONException {
        String path = String.format(Locale.ROOT, "fortune_tellers/%d", tellerId);
        if (mode == 0) {
            path += "?from=search";
        }
        JSONObject result = HttpHelper.getJson(path);
        if (!result.optBoolean("ok")) {
            throw new IxrerexException("@todo");
        }
        FortuneTeller teller = UnreadCounts.gson.b(FortuneTeller.class, result.getJSONObject("fortune_teller").toString());
        JSONObject meta = result.optJSONObject("_meta");
        return new Pair<>(teller, meta != null ? meta : new JSONObject());
    }
}
