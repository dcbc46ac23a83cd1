package app.firebase.bridge;

/**
 * The subscription of in-app messaging to analytics events: the connector it registers with, and
 * the handle it got back.
 */
public final class AnalyticsSubscription {
    public final r5.AnalyticsConnector connector;
    public Object handle;

    public AnalyticsSubscription(r5.AnalyticsConnector connector) {
        this.connector = connector;
    }
}
