package app.support;

/**
 * Why the app's process last ended, as the system reported it.
 */
public abstract class EventExitInfo {
}
