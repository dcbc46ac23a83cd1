package app.support;

/**
 * The log lines kept with a crash report event.
 */
public abstract class EventLog {
}
