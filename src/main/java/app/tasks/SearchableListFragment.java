package app.tasks;

import android.content.Context;

/**
 * The sign-in library's view of the app: its context and id, and whether the user has asked to
 * limit event and data use. instance is the key its guarded blocks are disabled under.
 */
public final class SearchableListFragment {
    public static final SearchableListFragment instance = new SearchableListFragment();

    private SearchableListFragment() {
    }

    public static Context applicationContext() {
        return AnalyticsSettings.getContext();
    }

    public static String applicationId() {
        return AnalyticsSettings.applicationId();
    }

    public static boolean limitEventUsage(Context context) {
        return context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                .getBoolean("limitEventUsage", false);
    }
}
