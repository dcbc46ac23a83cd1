package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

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

    /**
     * Acts on a command that the form's page sends as a consent:// address: "write" stores the
     * address's parameters among the stored infos, and "load_complete" ends the wait for the load,
     * so that a later error is not reported as a load failure. Other commands are ignored.
     */
    public void handleConsentUrl(String url) {
        Uri uri = Uri.parse(url);
        String command = uri.getHost();
        if ("write".equals(command)) {
            storedInfos.write(uri);
        } else if ("load_complete".equals(command)) {
            formHost.loadListener.set(null);
        }
    }

    /** The consent values stored on the device, which the form reads back when it opens. */
    public static final class StoredInfos {
        private final SharedPreferences preferences;

        StoredInfos(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        /** Stores each parameter of the address as a string value. */
        void write(Uri uri) {
            SharedPreferences.Editor editor = preferences.edit();
            for (String key : uri.getQueryParameterNames()) {
                editor.putString(key, uri.getQueryParameter(key));
            }
            editor.apply();
        }

        public JSONObject toJson() {
            return new JSONObject(preferences.getAll());
        }
    }
}
