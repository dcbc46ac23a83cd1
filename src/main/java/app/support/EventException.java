package app.support;

/**
 * An exception of a crash report event.
 */
public abstract class EventException {
}
