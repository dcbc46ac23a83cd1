package app.events;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The anonymous id that app events report for this install: made once at random and kept in the
 * event preferences.
 */
public final class DeviceIds {
    private DeviceIds() {
    }

    public static synchronized String anonymousId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE);
        String id = prefs.getString("anonymousAppDeviceGUID", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("anonymousAppDeviceGUID", id).apply();
        }
        return id;
    }
}
