package app.request;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiRequest2;
import app.api.HttpHelper;
import app.api.UnreadCounts;
import app.net.stream.AbstractStream;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.communications.IxrerexException;
import jp.veltador.dallaren.couchdb.model.AndroidProduct;
import jp.veltador.dallaren.couchdb.model.FortuneTellerShort;
import jp.veltador.dallaren.couchdb.model.FortuneTellingPoint;
import jp.veltador.dallaren.couchdb.model.NotificationSetting;
import jp.veltador.dallaren.couchdb.model.User;

/**
 * Requests without arguments, one per mode: 20 the point products sold in the app (a list of
 * AndroidProduct), 21 the teller the finished diagnosis recommends for the answers stored in
 * DIAGNOSIS_ANSWERS (JSONObject with teller_id),
 * 22 the search categories (a map from fortune_telling_methods, _styles and _regions to lists of
 * FortuneTellingPoint), 23 sends the mail address check again (JSONObject), 24 the user's status
 * (JSONObject), 25 and 28 credit a rewarded movie watched through the AppLovin or the maio ad
 * network (JSONObject with point_amount), 26 the signed-in
 * user (User), 27 the favourite tellers (a list of FortuneTellerShort) and 29 the notification
 * settings (NotificationSetting). A reply without ok fails with its message and error code.
 */
public final class PurchaseRequest implements ApiRequest2 {
    private static final String[] CATEGORY_KEYS = {"fortune_telling_methods", "fortune_telling_styles", "fortune_telling_regions"};

    public final int mode;

    public PurchaseRequest(int mode) {
        this.mode = mode;
    }

    @Override
    public Object execute() throws IOException, IxrerexException, JSONException {
        switch (mode) {
            case 20:
                return list(checked(HttpHelper.getJson("android_products")).getJSONArray("android_products"), AndroidProduct.class);
            case 21: {
                String answers = ((SharedPreferences) IxrerexApp.instance.appModule.source).getString("DIAGNOSIS_ANSWERS", "{}");
                return checked(HttpHelper.postJson(new JSONObject(answers), "recommendation_diagnosis/result"));
            }
            case 22: {
                JSONObject result = checked(HttpHelper.getJson("fortune_telling_points"));
                HashMap<String, ArrayList> categories = new HashMap<>();
                for (String key : CATEGORY_KEYS) {
                    JSONArray array = result.optJSONArray(key);
                    if (array != null) {
                        categories.put(key, list(array, FortuneTellingPoint.class));
                    }
                }
                return categories;
            }
            case 23:
                return checked(HttpHelper.postJson(new JSONObject(), "resume_informations/send_auth_mail"));
            case 24:
                return checked(HttpHelper.getJson("my/status"));
            case 25:
            case 28: {
                JSONObject body = new JSONObject().put("ad_network", mode == 25 ? "applovin" : "maio");
                JSONObject result = checked(HttpHelper.postJson(body, "ad_rewards/complete"));
                JSONObject meta = result.optJSONObject("_meta");
                JSONObject changeset = meta != null ? meta.optJSONObject("own_changeset") : null;
                if (changeset != null) {
                    AbstractStream.updatePointBalance(changeset);
                }
                return result;
            }
            case 26:
                return UnreadCounts.gson.b(User.class, checked(HttpHelper.getJson("my/user")).getJSONObject("user").toString());
            case 27:
                return list(checked(HttpHelper.getJson("my/favorite_tellers")).getJSONArray("fortune_tellers"), FortuneTellerShort.class);
            default:
                return UnreadCounts.gson.b(NotificationSetting.class,
                        checked(HttpHelper.getJson("my/notification_setting")).getJSONObject("notification_setting").toString());
        }
    }

    private static JSONObject checked(JSONObject result) throws IxrerexException {
        if (!result.optBoolean("ok")) {
            throw new IxrerexException(result.optString("message", null), result.optLong("error_code", 99999L));
        }
        return result;
    }

    private static <T> ArrayList<T> list(JSONArray array, Class<T> type) throws JSONException {
        ArrayList<T> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            items.add(UnreadCounts.gson.b(type, array.getJSONObject(i).toString()));
        }
        return items;
    }
}
