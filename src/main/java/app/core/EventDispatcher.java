package app.core;

/** Where a session sends its events. */
public interface EventDispatcher {
}
