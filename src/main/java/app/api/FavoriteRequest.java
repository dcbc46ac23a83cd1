/*
 * Sends one of two POST requests, chosen by which constructor was used. A JSONObject payload goes
 * unchanged to android_products/consume_with_product_uid, and a successful reply may update the
 * point balance. A list of worry IDs is wrapped as {"worry_ids":[...]} and sent to
 * fortune_tellers/recommended_favorites, whose fortune_tellers array becomes a list of
 * FortuneTellerShort.
 */
package app.api;

import java.io.IOException;
import java.util.ArrayList;

import app.net.stream.AbstractStream;
import jp.veltador.dallaren.communications.IxrerexException;
import jp.veltador.dallaren.couchdb.model.FortuneTellerShort;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FavoriteRequest implements ApiRequest2  {

    public final int mode;
    public final JSONObject payload;

    public FavoriteRequest(JSONObject payload){
        this.mode = 0;
        this.payload = payload;
    }

    /**
     * If building the JSON fails, the payload falls back to an empty object, so execute still
     * posts a body instead of failing in the constructor.
     */
    public FavoriteRequest(ArrayList worryIds) {
        this.mode = 1;
        JSONObject json = null;
        try {
            JSONArray ids = new JSONArray(worryIds);
            json = new JSONObject();
            json.put("worry_ids", ids);
        } catch (JSONException e) {
            json = new JSONObject();
            e.printStackTrace();
        }
        this.payload = json;
    }

    @Override
    public final Object execute() throws IOException, IxrerexException, JSONException {
        switch (this.mode) {
            case 0: {
                JSONObject robj = HttpHelper.postJson(this.payload, "android_products/consume_with_product_uid");
                // A reply whose ok is missing or false throws, so callers never get a partial
                // result.
                if (robj.optBoolean("ok") == false) {
                    throw new IxrerexException("@todo");
                }
                // The point balance is refreshed only when both _meta and its own_changeset are
                // present; otherwise the reply is returned without touching it.
                JSONObject metaObj = robj.optJSONObject("_meta");
                if (metaObj != null) {
                    JSONObject changesetObj = metaObj.optJSONObject("own_changeset");
                    if (changesetObj != null) {
                        AbstractStream.updatePointBalance(changesetObj);
                    }
                }
                return robj;
            }
            default: {
                JSONObject robj = HttpHelper.postJson(payload, "fortune_tellers/recommended_favorites");
                if (robj.optBoolean("ok") == false) {
                    throw new IxrerexException("@todo");
                }
                // getJSONArray throws JSONException when fortune_tellers is absent; an empty array
                // yields an empty list.
                JSONArray tellersArray = robj.getJSONArray("fortune_tellers");
                ArrayList fortuneTellers = new ArrayList();
                int tellerIndex = 0;
                int tellerCount = tellersArray.length();
                JSONObject tellerObj;
                for (; tellerIndex < tellerCount; ++tellerIndex) {
                    tellerObj = tellersArray.getJSONObject(tellerIndex);
                    FortuneTellerShort teller = (FortuneTellerShort) UnreadCounts.gson.b(FortuneTellerShort.class, tellerObj.toString());
                    fortuneTellers.add(teller);
                }
                return fortuneTellers;
            }
        }
    }
}
