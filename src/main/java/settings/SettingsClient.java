package settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of session reporting: whether it is on, the share of sessions sampled and how long the
 * app may stay in the background before a new session starts. Values from the server are kept and
 * win over the defaults.
 */
public class SettingsClient {
    static final long DEFAULT_RESTART_TIMEOUT_MS = 30 * 60 * 1000L;

    private final SharedPreferences prefs;

    public SettingsClient(Context context) {
        prefs = context.getSharedPreferences("firebase_session_settings", Context.MODE_PRIVATE);
    }

    public boolean getSessionsEnabled() {
        return prefs.getBoolean("firebase_sessions_enabled", true);
    }

    public double getSamplingRate() {
        return prefs.getFloat("firebase_sessions_sampling_rate", 1.0f);
    }

    public long getSessionRestartTimeoutMillis() {
        return prefs.getLong("firebase_sessions_restart_timeout", DEFAULT_RESTART_TIMEOUT_MS);
    }

    /** Keeps the settings received from the server. */
    public void update(Boolean enabled, Double samplingRate, Long restartTimeoutMillis) {
        SharedPreferences.Editor editor = prefs.edit();
        if (enabled != null) {
            editor.putBoolean("firebase_sessions_enabled", enabled);
        }
        if (samplingRate != null && samplingRate >= 0 && samplingRate <= 1) {
            editor.putFloat("firebase_sessions_sampling_rate", samplingRate.floatValue());
        }
        if (restartTimeoutMillis != null && restartTimeoutMillis > 0) {
            editor.putLong("firebase_sessions_restart_timeout", restartTimeoutMillis);
        }
        editor.apply();
    }
}
