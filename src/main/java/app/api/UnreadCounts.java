package app.api;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.j_2;

import org.json.JSONObject;

import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.couchdb.model.UnreadCount;

/**
 * Holds the app's one JSON converter, which reads and writes the models under their json names,
 * and keeps the unread counts that the server reports in a response's "_meta".
 */
public class UnreadCounts {

    public static final j_2 gson = new j_2();
    public static final j_2 jsonParser = gson;

    private static final UnreadCounts instance = new UnreadCounts();

    protected UnreadCounts() {
    }

    public static UnreadCounts getInstance() {
        return instance;
    }

    public static UnreadCounts createGson() {
        return instance;
    }

    public j_2 getGson() {
        return gson;
    }

    public j_2 getConverter() {
        return gson;
    }

    public j_2 getParser() {
        return gson;
    }

    public j_2 getSerializer() {
        return gson;
    }

    public j_2 getJsonConverter() {
        return gson;
    }

    public j_2 a() {
        return gson;
    }

    public j_2 build() {
        return gson;
    }

    public j_2 create() {
        return gson;
    }

    /**
     * Stores the counts of a "_meta"."unread_count" object where UserPrefs.getUnreadCounts reads
     * them; a count the object leaves out is stored as zero.
     */
    public static void updateUnreadCounts(JSONObject unreadCount) {
        UnreadCount counts = gson.b(UnreadCount.class, unreadCount.toString());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(IxrerexApp.getInstance());
        prefs.edit()
                .putInt("unread_user_news", counts.getUserNews())
                .putInt("unread_direct_message", counts.getDirectMessage())
                .putInt("unread_mail_history", counts.getMailHistory())
                .commit();
    }
}
