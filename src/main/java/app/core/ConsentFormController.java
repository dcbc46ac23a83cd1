package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import consent.ConsentFormHolder;

/**
 * Runs the consent form for the app: its context, the consent values the form stored on the
 * device, and the form's page (formHost).
 */
public final class ConsentFormController {
    public final Context context;
    public final StoredInfos storedInfos;
    public final ConsentFormHolder formHost;

    public ConsentFormController(Context context, ConsentFormHolder formHost) {
        this.context = context;
        this.storedInfos = new StoredInfos(context.getSharedPreferences("consent_stored_infos", Context.MODE_PRIVATE));
        this.formHost = formHost;
    }

    /** The consent values stored on the device, which the form reads back when it opens. */
    public static final class StoredInfos {
        private final SharedPreferences preferences;

        StoredInfos(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public JSONObject toJson() {
            return new JSONObject(preferences.getAll());
        }
    }
}
