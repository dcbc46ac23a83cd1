package app.events;

/**
 * Starts the checks of the event filtering features; TaskRunnable kind 12 runs them for it.
 */
public final class FlagController {
}
