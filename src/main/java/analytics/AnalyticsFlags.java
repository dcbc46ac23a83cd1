package analytics;

/** Names of analytics features that the host's config may turn on. */
public final class AnalyticsFlags {
    public static final String backgroundTimestampLogging = "measurement.log_background_timestamp";
    public static final String sessionTracking = "measurement.session_tracking";

    private AnalyticsFlags() {
    }
}
