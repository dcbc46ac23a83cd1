package app.flow;

import app.tasks.ApiResponse;

/*
 * Stand-in for the sign-in provider's app settings service, which cannot be reached here: no app
 * has settings, so every feature that needs them stays off.
 */

/**
 * Gets the settings the sign-in provider keeps for an app id.
 */
public final class AppSettingsFetcher {
    private AppSettingsFetcher() {
    }

    /** The settings of the app, or null when there are none. */
    public static ApiResponse fetchSettings(String applicationId, boolean forceRequery) {
        return null;
    }
}
