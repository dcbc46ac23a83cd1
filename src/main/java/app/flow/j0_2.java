package app.flow;

/**
 * The event logging settings of an app: a, whether events the app did not log itself may be
 * sent. Like AppSettingsFetcher, no settings can be had here.
 */
public final class j0_2 {
    public final boolean a;

    public j0_2(boolean a) {
        this.a = a;
    }

    /** The settings of the app, or null when there are none. */
    public static j0_2 k(String applicationId, boolean forceRequery) {
        return null;
    }
}
