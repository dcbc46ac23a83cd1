package app.source;

/**
 * The source of app events a component subscribes to.
 */
public interface EventSource {
}
