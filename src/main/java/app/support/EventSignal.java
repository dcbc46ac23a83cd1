package app.support;

/**
 * The signal that ended a native crash.
 */
public abstract class EventSignal {
}
