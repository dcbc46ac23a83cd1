/*
 * Appends a batch of app events to a JSON array file in the app's files directory: the file is
 * read whole, one entry holding the token, app id and events is added, and the array is written
 * back. The method is static and synchronized, so two calls never interleave that read and
 * rewrite.
 */
package app.events;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.tasks.AnalyticsSettings;
import z0.e_2;

/**
 * Keeps app events that could not be sent in a file of the app, one entry per token and app id,
 * so that they outlive the process.
 */
public final class AppEventStore {
    private static final String FILE_NAME = "AppEventsLogger.persistedevents";

    private AppEventStore() {
    }

    public static synchronized void persistEvents(AccessTokenAppIdPair pair, SessionEvents events) {
        File file = new File(AnalyticsSettings.getContext().getFilesDir(), FILE_NAME);
        try {
            // A missing file starts an empty array; a file that fails to parse goes to the catch,
            // and nothing is written.
            JSONArray stored = file.exists()
                    ? new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                    : new JSONArray();
            JSONArray eventArray = new JSONArray();
            // Locks on the batch, as SessionEvents.addEvent does, so no event is added while the
            // list is copied.
            synchronized (events) {
                for (e_2 event : events.events) {
                    eventArray.put(new JSONObject().put("event", event.b_3).put("implicit", event.d));
                }
            }
            // A null token is written as JSONObject.NULL, so the entry still has an access_token
            // key.
            stored.put(new JSONObject()
                    .put("access_token", pair.accessTokenString == null ? JSONObject.NULL : pair.accessTokenString)
                    .put("app_id", pair.applicationId)
                    .put("events", eventArray));
            Files.write(file.toPath(), stored.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            Log.w("AppEventStore", "Could not keep app events", e);
        }
    }
}
