package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import com.facebook.AccessToken;

import java.util.Iterator;

import org.json.JSONObject;

import app.events.FlushBehavior;
import app.tasks.AnalyticsSettings;
import app.tasks.GraphRequest;
import app.tasks.HttpMethod;

/**
 * Helpers of the event logging parts: the install referrer kept for this install, Graph post
 * requests made from a JSON object, and when queued events are sent.
 */
public final class aa_2 {
    private aa_2() {
    }

    /** The install referrer stored for this install, or null when none was received. */
    public static String p() {
        return AnalyticsSettings.getContext()
                .getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                .getString("install_referrer", null);
    }

    /** A POST to graphPath whose parameters are the fields of graphObject. */
    public static GraphRequest A(AccessToken accessToken, String graphPath, JSONObject graphObject, Object callback) {
        Bundle parameters = new Bundle();
        if (graphObject != null) {
            Iterator<String> keys = graphObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                parameters.putString(key, String.valueOf(graphObject.opt(key)));
            }
        }
        return new GraphRequest(accessToken, graphPath, parameters, HttpMethod.POST, callback);
    }

    /** The app never asks to send queued events itself, so they are sent on their own. */
    public static FlushBehavior n() {
        return FlushBehavior.AUTO;
    }
}
