package app.events;

/**
 * When queued app events are sent: on their own once enough have gathered or a short time has
 * passed, or only when the app asks.
 */
public enum FlushBehavior {
    AUTO,
    EXPLICIT_ONLY
}
