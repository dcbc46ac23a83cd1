package app.support;

/**
 * The app part of a crash report event: what was running, and its state.
 */
public abstract class EventApp {
}
