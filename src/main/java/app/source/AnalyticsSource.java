package app.source;

/**
 * The analytics connector a component logs its events to.
 */
public interface AnalyticsSource {
}
