/*
 * Runs one of several account API calls chosen by an integer mode, using id as a path id, paging
 * cursor or query value depending on the mode. execute handles some modes inline and sends the
 * rest to fetchPage, which returns a Pair of parsed models and the response's meta object, or to
 * requestJson, which returns the response JSONObject itself. Most branches fetch through
 * HttpHelper and throw IxrerexException when the "ok" flag is missing or false. They turn JSON
 * text into model objects through UnreadCounts.gson.b, and some push data from "_meta" into shared
 * state such as the point balance or unread counts.
 */
package app.api;

import android.util.Pair;

import com.google.android.gms.internal.ads.ly;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.net.stream.AbstractStream;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.communications.IxrerexException;
import jp.veltador.dallaren.couchdb.model.FortuneTellerShort;
import jp.veltador.dallaren.couchdb.model.PurchaseHistory;
import jp.veltador.dallaren.couchdb.model.TelephoneHistoryActivityModel;
import jp.veltador.dallaren.couchdb.model.TelephoneMemoGetModel;
import jp.veltador.dallaren.couchdb.model.TelephoneRequest;
import jp.veltador.dallaren.couchdb.model.UserNews;
import jp.veltador.dallaren.couchdb.model.UserNewsFromTellerShort;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApiRequest implements ApiRequest2 {
    /**
     * Selects the endpoint. The same value is switched on again inside fetchPage and requestJson,
     * so each mode must be routed by execute to the helper that has a case for it.
     */
    public final int mode;
    /**
     * Its meaning depends on mode: a resource id inside the path, a paging cursor where 0 means
     * the first page (mode 11 and fetchPage's default), or the last_modified query value for mode
     * 0.
     */
    public final long id;

    /**
     * Mode 1 with id 0, so execute requests the purchase history list with last_income_point_id=0.
     */
    public ApiRequest() {
        this.mode = 1;
        this.id = 0;
    }

    public ApiRequest(long id, int mode) {
        this.mode = mode;
        this.id = id;
    }

    @Override
    public Object execute() throws IOException, IxrerexException, JSONException {
        // Modes 0, 2, 3 and 7 to 10 go to requestJson, and modes 1, 6, 11, 12 and any unlisted
        // mode go to fetchPage; only 4 and 5 are handled here. Mode 13, for example, reaches
        // fetchPage's default branch and loads news from favorite tellers.
        switch (mode) {
            case 0:
                return requestJson();
            case 1:
                return fetchPage();
            case 2:
                return requestJson();
            case 3:
                return requestJson();
            case 4: {
                // Locale.ROOT keeps %d in ASCII digits whatever the device locale, so id 42 yields
                // telephone_histories/42/activity.
                JSONObject result = HttpHelper.getJson(String.format(Locale.ROOT, "telephone_histories/%d/activity", id));
                if (!result.optBoolean("ok")) throw new IxrerexException("@todo");
                TelephoneHistoryActivityModel apiResponseTelephoneHistoryActivityModel = UnreadCounts.gson.b(TelephoneHistoryActivityModel.class, result.toString());
                // The balance update runs only when both _meta and its own_changeset object are
                // present; the parsed model is returned either way.
                JSONObject meta = result.optJSONObject("_meta");
                if (meta != null) {
                    JSONObject cs = meta.optJSONObject("own_changeset");
                    if (cs != null) {
                        // ポイント残高を更新
                        AbstractStream.updatePointBalance(cs);
                    }
                }
                return apiResponseTelephoneHistoryActivityModel;
            }
            case 5: {
                // Unlike mode 4, this branch has no ok check, so an error response is still parsed
                // into a memo model.
                JSONObject result = HttpHelper.getJson("telephone_histories/" + id + "/memo");
                TelephoneMemoGetModel apiResponseTelephoneMemoGetModel = UnreadCounts.gson.b(TelephoneMemoGetModel.class, result.toString());
                return apiResponseTelephoneMemoGetModel;
            }
            case 6:
                return fetchPage();
            case 7:
                return requestJson();
            case 8:
                return requestJson();
            case 9:
                return requestJson();
            case 10:
                return requestJson();
            case 11:
                return fetchPage();
            case 12:
                return fetchPage();
        }
        return fetchPage();
    }

    /**
     * Each branch returns a Pair: first the parsed model or list, then a meta JSONObject, which
     * can be null when the response has no _meta.
     */
    public final Pair fetchPage() throws IOException, IxrerexException, JSONException {
        switch (mode) {
            case 1: {
                JSONObject result = HttpHelper.getJson(String.format(Locale.ROOT, "my/purchase_histories?last_income_point_id=%d", id));
                if (!result.optBoolean("ok")) throw new IxrerexException("@todo");
                // getJSONArray throws JSONException when the key is absent; an empty array yields
                // an empty list.
                final JSONArray mh = result.getJSONArray("purchase_histories");
                List<PurchaseHistory> list = new ArrayList<>();
                for (int i = 0; i < mh.length(); ++i) {
                    JSONObject d = mh.getJSONObject(i);
                    PurchaseHistory p = UnreadCounts.gson.b(PurchaseHistory.class, d.toString());
                    list.add(p);
                }
                JSONObject meta = result.optJSONObject("_meta");
                return new Pair<>(list, meta);
            }
            case 6: {
                JSONObject result = HttpHelper.getJson("telephone_requests/" + id);
                if (!result.optBoolean("ok")) throw new IxrerexException("@todo");
                final TelephoneRequest t = UnreadCounts.gson.b(TelephoneRequest.class, result.toString());
                // Starts as an empty object, so a request that is not approved returns a non-null
                // meta. When it is approved, optJSONObject may replace it with null if _meta is
                // missing.
                JSONObject meta = new JSONObject();
                if (t.isApproved()) {
                    // Only approved requests read a teller. A missing teller key throws
                    // JSONException, and the parsed teller is attached to the request's telephone
                    // history object.
                    final FortuneTellerShort teller = UnreadCounts.gson.b(FortuneTellerShort.class, result.getJSONObject("teller").toString());
                    t.getTelephoneHistoryShort().setTellerShort(teller);
                    meta = result.optJSONObject("_meta");
                }
                return new Pair<>(t, meta);
            }
            case 11: {
                // id 0 asks for the first page with no cursor; otherwise id is the last seen news
                // id, so 57 gives user_news?last_user_news_id=57.
                final String url = id == 0 ? String.format(Locale.ROOT, "user_news") : String.format(Locale.ROOT, "user_news?last_user_news_id=%d", id);
                final JSONObject result = HttpHelper.getJson(url);
                if (!result.optBoolean("ok")) throw new IxrerexException("@todo");
                final JSONArray userNewsList = result.getJSONArray("user_news");
                List<UserNews> list = new ArrayList<UserNews>();
                for (int i = 0; i < userNewsList.length(); ++i) {
                    final JSONObject userNews = userNewsList.getJSONObject(i);
                    final UserNews un = UnreadCounts.gson.b(UserNews.class, userNews.toString());
                    list.add(un);
                }
                final JSONObject meta = result.optJSONObject("_meta");
                // Unread counts are refreshed only when _meta holds unread_count; getJSONObject
                // then throws if that value is not an object.
                if (meta != null && meta.has("unread_count")) {
                    UnreadCounts.updateUnreadCounts(meta.getJSONObject("unread_count"));
                }
                return new Pair<>(list, meta);
            }
            case 12: {
                final String url = String.format(Locale.ROOT, "user_news/%d", id);
                final JSONObject result = HttpHelper.getJson(url);
                if (!result.optBoolean("ok")) throw new IxrerexException("@todo");
                final UserNews un = UnreadCounts.gson.b(UserNews.class, result.toString());
                final JSONObject meta = result.optJSONObject("_meta");
                if (meta != null && meta.has("unread_count")) {
                    UnreadCounts.updateUnreadCounts(meta.getJSONObject("unread_count"));
                }
                // The second element is the app module's current meta rather than this response's
                // _meta, and it is read after the unread counts above have been updated.
                return new Pair<>((Object)un, IxrerexApp.instance.appModule.currentMeta());
            }

            // Any mode without its own case lands here; as in mode 11, id 0 means the first page.
            default: {
                final String url = id == 0 ? String.format(Locale.ROOT, "my/favorite_fortune_tellers/user_news_from_tellers") : String.format(Locale.ROOT, "my/favorite_fortune_tellers/user_news_from_tellers?last_user_news_from_teller_id=%d", id);
                final JSONObject result = HttpHelper.getJson(url);
                if (!result.optBoolean("ok")) throw new IxrerexException("@todo");
                final JSONArray userNewsList = result.getJSONArray("user_news_from_tellers");
                List<UserNewsFromTellerShort> list = new ArrayList<UserNewsFromTellerShort>();
                for (int i = 0; i < userNewsList.length(); ++i) {
                    final JSONObject userNews = userNewsList.getJSONObject(i);
                    final UserNewsFromTellerShort un = UnreadCounts.gson.b(UserNewsFromTellerShort.class, userNews.toString());
                    list.add(un);
                }
                final JSONObject meta = result.optJSONObject("_meta");
                return new Pair<>(list, meta);
            }
        }
    }

    /**
     * Modes 2, 7 and 8 return the response without checking "ok". The other modes throw
     * IxrerexException when "ok" is missing or false.
     */
    public final JSONObject requestJson() throws IOException, IxrerexException, JSONException {
        switch (mode) {
            case 0: {
                // For this mode the id field is sent as the last_modified query value rather than
                // as a path id.
                JSONObject result = HttpHelper.getJson(String.format(Locale.ROOT, "my/mail_histories/check?last_modified=%d", id));
                if (!result.optBoolean("ok")) throw new IxrerexException("@todo");
                return result;
            }
            case 2:
                return ly.j("telephone_histories/" + id + "/bookmark/update");
            case 3: {
                JSONObject result = ly.j(String.format(Locale.ROOT, "fortune_telling_histories/%d/points_short_dialog", id));
                if (!result.optBoolean("ok")) throw new IxrerexException("@todo");
                return result;
            }
            case 7:
                return ly.j("fortune_tellers/user_news_from_teller/" + id + "/like");
            case 8:
                return ly.j("fortune_tellers/user_news_from_teller/" + id + "/unlike");
            case 9: {
                JSONObject result = ly.j("urala_recommends/" + id + "/request");
                if (!result.optBoolean("ok")) throw new IxrerexException("@todo");
                return result;
            }
            default: {
                final JSONObject request = new JSONObject();
                // Posts an empty JSON body. Mode 10 and any other mode without a case take this
                // path, so id 9 posts to fortune_telling_histories/9/use_chance_point_in_chat.
                JSONObject result = HttpHelper.postJson(request, "fortune_telling_histories/" + id + "/use_chance_point_in_chat");
                if (!result.optBoolean("ok")) throw new IxrerexException("@todo");
                return result;
            }
        }
    }
}
