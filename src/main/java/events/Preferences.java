/*
 * Keeps measurement state in one private shared-preferences file opened in the constructor, and
 * reads and writes it under fixed keys: consent, the stored collection choice, deferred
 * collection, the last pause time and the default event parameters. Consent and the collection
 * choice read as null when never stored, so "not set" stays apart from false. Every write goes
 * through an editor and apply(). The inner flag and parameter classes and the session check all
 * read the same prefs field, and the pause time they compare against is written by
 * SessionManager's timer.
 */
package events;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import app.events2.ConsentSettings;
import app.events2.ConsentType;

import base.HostedComponent;

import com.google.android.gms.internal.ads.bc_2;

import store.StringPref;

/** The measurement state kept in shared preferences between starts. */
public class Preferences extends HostedComponent {
    /** A session ends when the app stays in the background longer than this. */
    static final long SESSION_TIMEOUT_MS = 30 * 60 * 1000L;

    public SharedPreferences prefs;
    public final bc_2 firstOpenTime;
    public final bc_2 sessionId;
    public final StringPref instanceId;
    public final StringPref rolloutState;
    public final StringPref deferredValue;
    public final BooleanPref startupFlag;
    public final EventParams eventParams;

    public Preferences(MeasurementHost host) {
        super(host);
        // Must be assigned first: the StringPref wrappers below are handed this instance, and
        // BooleanPref and EventParams read it when called.
        prefs = host.context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
        firstOpenTime = new bc_2(this, "first_open_time", 0L);
        sessionId = new bc_2(this, "session_id", 0L);
        instanceId = new StringPref(prefs, "app_instance_id");
        rolloutState = new StringPref(prefs, "rollout_state");
        deferredValue = new StringPref(prefs, "deferred_attribution_cache");
        startupFlag = new BooleanPref("startup_done");
        eventParams = new EventParams();
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    public void checkOnWorkerThread() {
        ((MeasurementHost) host).scheduler.checkOnWorkerThread();
    }

    /**
     * Absent key gives null; otherwise only the exact string "granted" reads as true, so "denied"
     * or any other value reads as false.
     */
    private static Boolean readConsent(String value) {
        return value == null ? null : Boolean.valueOf("granted".equals(value));
    }

    public ConsentSettings getConsentSettings() {
        // With no source stored the priority defaults to 100, so a fresh install accepts any
        // setting whose priority is 100 or lower.
        return new ConsentSettings(readConsent(prefs.getString("ad_storage", null)),
                readConsent(prefs.getString("analytics_storage", null)), prefs.getInt("consent_source", 100));
    }

    public void setConsentSettings(ConsentSettings settings) {
        SharedPreferences.Editor editor = prefs.edit();
        // A null value removes the key, so a later getConsentSettings reads it back as null rather
        // than as denied.
        writeConsent(editor, "ad_storage", (Boolean) settings.values.get(ConsentType.AD_STORAGE));
        writeConsent(editor, "analytics_storage", (Boolean) settings.values.get(ConsentType.ANALYTICS_STORAGE));
        editor.putInt("consent_source", settings.priority);
        editor.apply();
    }

    private static void writeConsent(SharedPreferences.Editor editor, String key, Boolean value) {
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value ? "granted" : "denied");
        }
    }

    /** A lower number is a stronger source; a setting may replace one of equal or weaker source. */
    public boolean canApplyConsent(int priority) {
        // Example: stored source 30 accepts priority 20 or 30 and refuses 40.
        return priority <= prefs.getInt("consent_source", 100);
    }

    public Boolean getMeasurementEnabled() {
        // Checking contains first makes the true default unreachable; an unset key yields null,
        // which lets isEnabled fall through to the manifest flag.
        return prefs.contains("measurement_enabled") ? prefs.getBoolean("measurement_enabled", true) : null;
    }

    public void setMeasurementEnabled(Boolean enabled) {
        SharedPreferences.Editor editor = prefs.edit();
        // Clearing with null returns the choice to whatever the manifest flags decide.
        if (enabled == null) {
            editor.remove("measurement_enabled");
        } else {
            editor.putBoolean("measurement_enabled", enabled);
        }
        editor.apply();
    }

    public void setDeferredCollection(boolean deferred) {
        prefs.edit().putBoolean("deferred_analytics_collection", deferred).apply();
    }

    public boolean isSessionTimedOut(long now) {
        // Strictly greater: a pause at 10,000,000 with now at 11,800,000 gives exactly 1,800,000
        // and is not timed out, one millisecond later it is; with no pause stored the time since 0
        // is compared.
        return now - prefs.getLong("last_pause_time", 0L) > SESSION_TIMEOUT_MS;
    }

    /** A flag kept under one key. */
    public final class BooleanPref {
        private final String key;

        BooleanPref(String key) {
            this.key = key;
        }

        public boolean get() {
            // An unset flag reads as false.
            return prefs.getBoolean(key, false);
        }

        public void set(boolean value) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    /** Parameters added to every event, kept as one JSON object. */
    public final class EventParams {
        public Bundle toBundle() {
            // A new bundle is built from the stored JSON on each call, so changes to it are not
            // written back.
            Bundle bundle = new Bundle();
            String json = prefs.getString("default_event_parameters", null);
            if (json == null) {
                return bundle;
            }
            try {
                JSONObject object = new JSONObject(json);
                for (Iterator<String> keys = object.keys(); keys.hasNext();) {
                    String key = keys.next();
                    Object value = object.get(key);
                    // Non-double numbers become longs and doubles stay doubles, so 3 gives long 3
                    // and 3.5 gives double 3.5; booleans, strings and nested values become their
                    // string form, e.g. true gives "true".
                    if (value instanceof Number && !(value instanceof Double)) {
                        bundle.putLong(key, ((Number) value).longValue());
                    } else if (value instanceof Double) {
                        bundle.putDouble(key, (Double) value);
                    } else {
                        bundle.putString(key, String.valueOf(value));
                    }
                }
            } catch (JSONException e) {
                ((MeasurementHost) host).log.error.log("Error loading default event parameters");
            }
            // On a JSON parse error the failure is logged and the bundle as filled so far is
            // returned, empty if the text could not be parsed at all.
            return bundle;
        }
    }
}
