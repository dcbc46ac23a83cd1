package app.flow;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The help desk's log of what the user did in it (screens shown, messages sent, likes), kept on
 * the device as one JSON array. Callers load it, append an entry and save it back.
 */
public final class ActivityLogger {
    private static final String PREFERENCES = "apphelp_activity_log";
    private static final String KEY = "events";

    private ActivityLogger() {
    }

    /** The stored entries; an empty array when there are none or they cannot be read. */
    public static JSONArray loadLog(Context context) {
        String stored = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY, "[]");
        try {
            return new JSONArray(stored);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public static void saveLog(Context context, String entries) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(KEY, entries).apply();
    }

    /** An entry for action, with the time it happened. */
    public static JSONObject createSimpleEntry(String action) {
        JSONObject entry = new JSONObject();
        try {
            entry.put("action", action);
            entry.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return entry;
    }

    /** An entry for action on the item whose id is stored under idKey. */
    public static JSONObject createEntry(int id, String action, String idKey) {
        JSONObject entry = createSimpleEntry(action);
        try {
            entry.put(idKey, id);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return entry;
    }

    public static JSONArray loadEvents(Context context) {
        return loadLog(context);
    }

    public static JSONArray loadHistory(Context context) {
        return loadLog(context);
    }

    public static JSONObject createEvent(int id, String action, String idKey) {
        return createEntry(id, action, idKey);
    }

    public static void saveEvents(Context context, String entries) {
        saveLog(context, entries);
    }

    public static void saveHistory(Context context, String entries) {
        saveLog(context, entries);
    }
}
