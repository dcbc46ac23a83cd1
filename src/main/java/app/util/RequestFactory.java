package app.util;

import java.io.IOException;
import java.util.ArrayList;

import app.api.ApiRequest2;
import app.api.HttpHelper;
import app.api.UnreadCounts;
import jp.veltador.dallaren.communications.IxrerexException;
import jp.veltador.dallaren.couchdb.model.FortuneTellerShort;
import jp.veltador.dallaren.couchdb.model.MyMission;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests without arguments, one per mode: 20 marks the online IC notice read (JSONObject), 21
 * counts the tellers a random chat sample reaches (Integer), 23 the user's current mail address
 * (String), 24 starts a rewarded movie (JSONObject), 25 the blocked tellers and 26
 * the favourite tellers (lists of FortuneTellerShort), 28 the user's missions (MyMission) and 29
 * the point products on sale with the payment methods they are sold by (JSONObject).
 */
public final class RequestFactory implements ApiRequest2 {
    public final int mode;

    public RequestFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public Object execute() throws IOException, IxrerexException, JSONException {
        switch (mode) {
            case 20:
                return checked(HttpHelper.postJson(new JSONObject(), "my/ic_info_online/read"));
            case 21:
                return checked(HttpHelper.getJson("fortune_tellers/chat_sample_random")).getInt("count");
            case 23:
                return checked(HttpHelper.getJson("resume_informations/mail")).optString("email");
            case 24:
                return checked(HttpHelper.postJson(new JSONObject(), "ad_rewards/movie"));
            case 25:
                return tellers("my/blocked_tellers");
            case 26:
                return tellers("my/favorite_tellers");
            case 28: {
                JSONObject result = checked(HttpHelper.getJson("my/missions"));
                return UnreadCounts.gson.b(MyMission.class, result.toString());
            }
            default:
                return checked(HttpHelper.getJson("android_products"));
        }
    }

    static JSONObject checked(JSONObject result) throws IxrerexException {
        if (!result.optBoolean("ok")) throw new IxrerexException(result.optString("message", null), result.optLong("error_code", 99999L));
        return result;
    }

    static ArrayList<FortuneTellerShort> tellers(String path) throws IOException, IxrerexException, JSONException {
        JSONArray array = checked(HttpHelper.getJson(path)).getJSONArray("fortune_tellers");
        ArrayList<FortuneTellerShort> list = new ArrayList<>();
        for (int i = 0; i < array.length(); ++i) {
            list.add(UnreadCounts.gson.b(FortuneTellerShort.class, array.getJSONObject(i).toString()));
        }
        return list;
    }
}
