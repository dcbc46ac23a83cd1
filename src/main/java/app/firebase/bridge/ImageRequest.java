package app.firebase.bridge;

import android.content.SharedPreferences;

/**
 * The stored settings of in-app messaging, read by key with a default.
 */
public final class ImageRequest {
    private final SharedPreferences preferences;

    public ImageRequest(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
