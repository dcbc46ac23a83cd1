package app.events;

import android.content.Context;
import android.os.Bundle;

import com.android.billingclient.api.j0_2;

import org.json.JSONException;
import org.json.JSONObject;

import app.tasks.AnalyticsSettings;
import z0.a0_2;
import z0.b;
import z0.e_2;

/**
 * Logs the sign-in provider's app events of an app; impl collects them, by app, until they are
 * sent in a batch.
 */
public final class EventLogger {
    /** The events of every app waiting to be sent, by key (j0_2 holds them in a map). */
    static final j0_2 COLLECTED = new j0_2(0);

    public final Impl impl;

    /** With no application id, the app's own id is used. */
    public EventLogger(Context context, String applicationId) {
        this.impl = new Impl(context, applicationId != null ? applicationId : AnalyticsSettings.applicationId());
    }

    /** Collects events for one app. */
    public static final class Impl {
        private final Context context;
        private final String applicationId;

        Impl(Context context, String applicationId) {
            this.context = context;
            this.applicationId = applicationId;
        }

        /** Collects an event that the app logged by itself, not asked by the user. */
        public void logEventImplicitly(String eventName, Bundle parameters) {
            JSONObject json = new JSONObject();
            try {
                json.put("event_name", eventName);
                json.put("log_time", System.currentTimeMillis() / 1000L);
                if (parameters != null) {
                    for (String key : parameters.keySet()) {
                        json.put(key, String.valueOf(parameters.get(key)));
                    }
                }
            } catch (JSONException e) {
                return;
            }
            a0_2 state = COLLECTED.v(new b(null, applicationId));
            if (state != null) {
                state.a(new e_2(json, true));
            }
        }
    }
}
