package reports;

import org.json.JSONObject;

import app.flow.AppSettingsFetcher;
import app.tasks.AnalyticsSettings;
import app.tasks.ApiResponse;

/**
 * The settings that the sign-in provider keeps for this app, as the event reports and the
 * purchase logging read them; loaded again whenever the logging settings are refreshed.
 */
public final class ApiClient {
    /** The last loaded settings, or null when the app has none. */
    public static volatile JSONObject settings;

    private ApiClient() {
    }

    /** Loads the app's settings. */
    public static void update() {
        ApiResponse response = AppSettingsFetcher.fetchSettings(AnalyticsSettings.applicationId(), false);
        settings = response == null ? null : response.jsonObject;
    }
}
