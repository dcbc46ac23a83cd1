/*
 * Runs small API calls selected by mode, and also holds a shared static action-log state and a
 * pooled-connection lookup. execute sends modes 1 and 4 to 6 to fetchList and handles modes 2 and
 * 8 inline. It sends every other mode to fetchStatus, whose default branch loads the free daily
 * content. The action-log fields are static, so all instances share them: the one-argument
 * constructor clears them for any mode but 15, and buildActionLog serializes whatever they hold.
 */
package app.api;

import com.google.android.gms.internal.ads.ly;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.net.stream.AbstractStream;
import connection.PooledConnection;
import jp.veltador.dallaren.communications.IxrerexException;
import jp.veltador.dallaren.couchdb.model.DiagnosisModel;
import jp.veltador.dallaren.couchdb.model.NewsFromTeller;
import jp.veltador.dallaren.couchdb.model.TopScreenBanner;
import jp.veltador.dallaren.couchdb.model.User;
import jp.veltador.dallaren.couchdb.model.UserReadHistoryModel;
import stream.ConnectionHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MiscApiTask implements ApiRequest2, RequestCallback, okhttp3.m_2 {
    public static MiscApiTask instance;

    public final int mode;
    /**
     * Shared by all instances. The one-argument constructor sets it to an empty string unless mode
     * is 15, and buildActionLog reads it.
     */
    public static String actionName;
    public static String actionDatetime;
    public static JSONObject options;

    /**
     * Ignores its second argument and, unlike the one-argument constructor, leaves the static
     * action-log fields unchanged.
     */
    public MiscApiTask(int mode, int unused) {
        this.mode = mode;
    }

    /**
     * Returns the first pooled connection that has a free holder slot, serves the same address and
     * still accepts holders, after registering streamAllocation on it. Returns null when none
     * fits.
     */
    public static PooledConnection acquireConnection(okhttp3.i_2 connectionPool, okhttp3.a_2 address, ConnectionHolder streamAllocation) {
        // 空きがあり同じアドレスで再利用できる接続を探す
        for (final Object item : connectionPool.d_3) {
            final PooledConnection connection = (PooledConnection) item;
            // A connection with maxHolders 1 that already has one holder is full and skipped.
            // noNewHolders excludes a connection even when it still has free slots.
            if (connection.holders.size() < connection.maxHolders && address.equals(connection.route.address) && !connection.noNewHolders) {
                // A WeakReference means this registration alone does not keep the allocation
                // reachable.
                connection.holders.add(new WeakReference<>(streamAllocation));
                return connection;
            }
        }
        return null;
    }

    public MiscApiTask(int mode) {
        this.mode = mode;
        // 15 以外ではアクションログの状態をリセットする
        if (mode != 15) {
            actionName = "";
            actionDatetime = "";
            options = null;
        }
    }



    public static JSONObject buildActionLog() {
        JSONObject logJson = new JSONObject();
        try {
            logJson.put("action_name", MiscApiTask.actionName);
            logJson.put("action_datetime", MiscApiTask.actionDatetime);
            // options is added only when set; action_name and action_datetime are empty strings
            // right after a reset.
            if (MiscApiTask.options != null) {
                logJson.put("options", MiscApiTask.options);
            }

        } catch (JSONException e) {
            // A JSONException is only printed, and the partly filled object is still returned.
            e.printStackTrace();
        }
        return logJson;
    }


    @Override
    public void onStart() {
    }

    @Override
    public void onResult(final Object result) {
        final User user = (User) result;
    }

    @Override
    public void onError(IxrerexException e) {

    }

    @Override
    public void onFatalError(IxrerexException e) {

    }


    @Override
    public Object execute() throws IOException, IxrerexException, JSONException {
        // Modes 0, 3 and 7 and any unlisted mode go to fetchStatus; modes 1 and 4 to 6 go to
        // fetchList.
        switch (mode) {
            case 0: {
                return fetchStatus();
            }
            case 1: {
                return fetchList();
            }
            case 2: {
                // There is no ok check here, so an error body is still parsed into a
                // DiagnosisModel.
                final JSONObject result = HttpHelper.getJson("recommendation_diagnosis");
                final DiagnosisModel m = UnreadCounts.gson.b(DiagnosisModel.class, result.toString());
                return m;
            }
            case 3: {
                return fetchStatus();
            }
            case 4: {
                return fetchList();
            }
            case 5: {
                return fetchList();
            }
            case 6: {
                return fetchList();
            }
            case 7: {
                return fetchStatus();
            }
            case 8:{
                JSONObject result=HttpHelper.getJson("user_read_history/check");
                if (!result.optBoolean("ok")) throw new IxrerexException("@todo");
                final UserReadHistoryModel m = UnreadCounts.gson.b(UserReadHistoryModel.class, result.toString());
                return m;
            }
        }
        return fetchStatus();
    }

    public final JSONObject fetchStatus() throws IOException, IxrerexException, JSONException {
        switch (mode) {
            case 0: {
                JSONObject result = HttpHelper.getJson("my/status");
                // Returned without an ok check, unlike modes 3 and 7.
                return result;
            }
            case 3: {
                JSONObject result = ly.j("telephone_histories/statusError/update");
                if (!result.optBoolean("ok")) throw new IxrerexException("@todo");
                // The point balance is updated only when _meta and its own_changeset are both
                // present; the full response is returned regardless.
                JSONObject meta = result.optJSONObject("_meta");
                if(meta!=null){
                    JSONObject cs = meta.optJSONObject("own_changeset");
                    if(cs!=null){
                        // ポイント残高を更新
                        AbstractStream.updatePointBalance(cs);
                    }
                }
                return result;
            }
            case 7: {
                JSONObject result = HttpHelper.getJson("urala_recommends/check_available");
                if (!result.optBoolean("ok")) throw new IxrerexException("@todo");
                return result;
            }
            // Any mode without its own case ends up here, mode 15 for example. There is no ok
            // check, so the raw response is returned.
            default: {
                JSONObject result = HttpHelper.getJson("my/free_daily_content");
                return result;
            }
        }
    }

    public final ArrayList<?> fetchList() throws IOException, IxrerexException, JSONException {
        switch (mode) {
            case 1: {
                JSONObject result = HttpHelper.getJson("my/user_news_from_teller");
                if (!result.optBoolean("ok")) throw new IxrerexException("@todo");
                // getJSONArray throws JSONException when the key is missing; an empty array gives
                // an empty list.
                final JSONArray newsList = result.getJSONArray("news");
                ArrayList<NewsFromTeller> list = new ArrayList<NewsFromTeller>();
                for (int i = 0; i < newsList.length(); ++i) {
                    final JSONObject news = newsList.getJSONObject(i);
                    final NewsFromTeller un = UnreadCounts.gson.b(NewsFromTeller.class, news.toString());
                    list.add(un);
                }
                return list;
            }
            case 4: {
                JSONObject result = HttpHelper.getJson("top_screen_banners/favorite");
                if (!result.optBoolean("ok")) throw new IxrerexException("@todo");
                final JSONArray ar = result.getJSONArray("top_screen_banners");
                ArrayList<TopScreenBanner> list = new ArrayList<>();
                for (int i = 0; i < ar.length(); ++i) {
                    final JSONObject teller = ar.getJSONObject(i);
                    final TopScreenBanner t = UnreadCounts.gson.b(TopScreenBanner.class, teller.toString());
                    list.add(t);
                }
                return list;
            }
            case 5: {
                JSONObject result = HttpHelper.getJson("top_screen_banners/menu");
                if (!result.optBoolean("ok")) throw new IxrerexException("@todo");
                final JSONArray ar = result.getJSONArray("top_screen_banners");
                ArrayList<TopScreenBanner> list = new ArrayList<>();
                for (int i = 0; i < ar.length(); ++i) {
                    final JSONObject teller = ar.getJSONObject(i);
                    final TopScreenBanner t = UnreadCounts.gson.b(TopScreenBanner.class, teller.toString());
                    list.add(t);
                }
                return list;
            }
            // Mode 6, and any other mode routed here, loads the search banners with the same
            // parsing as modes 4 and 5.
            default: {
                JSONObject result = HttpHelper.getJson("top_screen_banners/search");
                if (!result.optBoolean("ok")) throw new IxrerexException("@todo");
                final JSONArray ar = result.getJSONArray("top_screen_banners");
                ArrayList<TopScreenBanner> list = new ArrayList<>();
                for (int i = 0; i < ar.length(); ++i) {
                    final JSONObject teller = ar.getJSONObject(i);
                    final TopScreenBanner t = UnreadCounts.gson.b(TopScreenBanner.class, teller.toString());
                    list.add(t);
                }
                return list;
            }
        }
    }
}
