package app.tasks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The app's choice about event logging.
 */
public final class UserSettings {
    private UserSettings() {
    }

    /**
     * Whether events are logged without the app asking each time: the manifest's
     * com.facebook.sdk.AutoLogAppEventsEnabled meta-data, on when absent.
     */
    public static boolean isAutoLogEnabled() {
        Context context = AnalyticsSettings.getContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null || info.metaData.getBoolean("com.facebook.sdk.AutoLogAppEventsEnabled", true);
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
