package app.events;

import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth.TokenAccess;
import app.tasks.AnalyticsSettings;
import app.tasks.TaskRunnable;
import z0.e_2;

/**
 * Logs app events under the current access token and the app's id: each event is turned into
 * its JSON form and queued on the event executor.
 */
public final class AppEventLogger {

    /** Logs an event the app asked for. */
    public void logEvent(String name, Bundle params) {
        queue(name, params, false);
    }

    /** Logs an event that the libraries record on their own. */
    public void log(Bundle params, String name) {
        queue(name, params, true);
    }

    private void queue(String name, Bundle params, boolean implicit) {
        JSONObject json = new JSONObject();
        try {
            json.put("_eventName", name);
            json.put("_logTime", System.currentTimeMillis() / 1000);
            if (implicit) {
                json.put("_implicitlyLogged", "1");
            }
            if (params != null) {
                for (String key : params.keySet()) {
                    json.put(key, String.valueOf(params.get(key)));
                }
            }
        } catch (JSONException e) {
            Log.w("AppEventLogger", "Event not logged: " + name, e);
            return;
        }
        AccessToken token = TokenAccess.currentToken();
        AccessTokenAppIdPair pair = new AccessTokenAppIdPair(token == null ? null : token.g,
                AnalyticsSettings.applicationId());
        AppEventQueue.executor.execute(new TaskRunnable(4, pair, new e_2(json, implicit)));
    }
}
