package app.graph;

/**
 * The kind of activity an event payload reports.
 */
public enum ActivityType {
    MOBILE_INSTALL_EVENT,
    CUSTOM_APP_EVENTS
}
