package app.support;

/**
 * The execution part of a crash report event: its threads, exception and loaded binaries.
 */
public abstract class EventExecution {
}
