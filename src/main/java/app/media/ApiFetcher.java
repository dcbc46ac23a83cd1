/*
 * Sends the one server request chosen by mode each time execute is called, and returns the parsed
 * result. Every reply first goes through checked, which throws unless the reply's ok flag is set.
 * Modes 0, 7, 8 and the banner modes then parse part of the reply into a model with
 * UnreadCounts.gson. Modes 1 and 7 also pass the reply's _meta.own_changeset to AbstractStream
 * before returning. The attribution callbacks share no state with execute.
 */
package app.media;

import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import app.api.ApiRequest2;
import app.api.HttpHelper;
import app.api.UnreadCounts;
import app.net.stream.AbstractStream;
import jp.veltador.dallaren.communications.IxrerexException;
import jp.veltador.dallaren.couchdb.model.LoginBonus;
import jp.veltador.dallaren.couchdb.model.TopScreenBanner;
import jp.veltador.dallaren.couchdb.model.UnreadCount;
import jp.veltador.dallaren.couchdb.model.UserRegisterType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests without arguments, one per mode: 0 the unread counts (UnreadCount), 1 an omikuji draw
 * (JSONObject), 2 cancelling the user's pending request (JSONObject), 3 to 6 the top screen
 * banners of chat, mail, point purchase and telephone (a list of TopScreenBanner), 7 the login
 * bonus (LoginBonus), 8 the account's registration state (UserRegisterType) and 9 the app's
 * settings (JSONObject). Mode 10 is the install attribution listener, which only logs what it is
 * told.
 */
public final class ApiFetcher implements ApiRequest2, AppsFlyerConversionListener {
    /**
     * Fixed at construction, so each execute call on one instance repeats the same request.
     */
    public final int mode;

    public ApiFetcher(int mode) {
        this.mode = mode;
    }

    @Override
    public Object execute() throws IOException, IxrerexException, JSONException {
        // Mode 10, and any value below 0 or above 8, reaches the default branch and fetches the
        // app settings.
        switch (mode) {
            case 0: {
                JSONObject result = checked(HttpHelper.getJson("my/unread_count"));
                JSONObject counts = result.getJSONObject("unread_count");
                // UnreadCounts receives the raw counts before they are parsed below. A reply
                // without unread_count throws JSONException before either step runs.
                UnreadCounts.updateUnreadCounts(counts);
                return UnreadCounts.gson.b(UnreadCount.class, counts.toString());
            }
            case 1: {
                // The balance after the draw comes in the reply's _meta.own_changeset.
                JSONObject result = checked(HttpHelper.postJson(new JSONObject(), "omikuji_histories/draw"));
                JSONObject meta = result.optJSONObject("_meta");
                // A reply without _meta or own_changeset leaves the balance unchanged, and the
                // reply is still returned whole.
                JSONObject changeset = meta != null ? meta.optJSONObject("own_changeset") : null;
                if (changeset != null) {
                    AbstractStream.updatePointBalance(changeset);
                }
                return result;
            }
            case 2:
                return checked(HttpHelper.postJson(new JSONObject(), "my/pending_requests/cancel"));
            case 3:
                return banners("chat");
            case 4:
                return banners("mail");
            case 5:
                return banners("point_purchase");
            case 6:
                return banners("telephone");
            case 7: {
                // The balance with today's bonus comes in the reply's _meta.own_changeset, as after a draw.
                JSONObject result = checked(HttpHelper.getJson("my/login_bonus"));
                JSONObject meta = result.optJSONObject("_meta");
                JSONObject changeset = meta != null ? meta.optJSONObject("own_changeset") : null;
                if (changeset != null) {
                    AbstractStream.updatePointBalance(changeset);
                }
                // The bonus is parsed after the balance update. A reply missing login_bonus
                // therefore throws JSONException with the balance already changed.
                return UnreadCounts.gson.b(LoginBonus.class, result.getJSONObject("login_bonus").toString());
            }
            case 8: {
                JSONObject result = checked(HttpHelper.getJson("my/register_type"));
                return UnreadCounts.gson.b(UserRegisterType.class, result.getJSONObject("user_register_type").toString());
            }
            default:
                return checked(HttpHelper.getJson("app_settings"));
        }
    }

    /**
     * A reply without an ok field counts as failed, since optBoolean falls back to false. A
     * missing message gives null, and a missing error_code gives 99999, so {"ok":false} throws
     * with a null message and code 99999.
     */
    static JSONObject checked(JSONObject result) throws IxrerexException {
        if (!result.optBoolean("ok")) throw new IxrerexException(result.optString("message", null), result.optLong("error_code", 99999L));
        return result;
    }

    /**
     * The screen name completes the path, so "mail" gives top_screen_banners/mail. Each entry is
     * turned back into text and parsed on its own. An empty array gives an empty list, and an
     * entry that is not an object throws JSONException.
     */
    static ArrayList<TopScreenBanner> banners(String screen) throws IOException, IxrerexException, JSONException {
        JSONArray array = checked(HttpHelper.getJson("top_screen_banners/" + screen)).getJSONArray("top_screen_banners");
        ArrayList<TopScreenBanner> list = new ArrayList<>();
        for (int i = 0; i < array.length(); ++i) {
            list.add(UnreadCounts.gson.b(TopScreenBanner.class, array.getJSONObject(i).toString()));
        }
        return list;
    }

    /**
     * The attribution callbacks only write to the debug log under the tag ApiFetcher. Nothing is
     * stored or passed on.
     */
    @Override
    public void onConversionDataSuccess(Map<String, Object> data) {
        Log.d("ApiFetcher", "conversion: " + data);
    }

    @Override
    public void onConversionDataFail(String error) {
        Log.d("ApiFetcher", "conversion failed: " + error);
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> data) {
        Log.d("ApiFetcher", "attribution: " + data);
    }

    @Override
    public void onAttributionFailure(String error) {
        Log.d("ApiFetcher", "attribution failed: " + error);
    }
}
