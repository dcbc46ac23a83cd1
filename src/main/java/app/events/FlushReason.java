package app.events;

/**
 * Why queued app events are being sent.
 */
public enum FlushReason {
    TIMER,
    EVENT_THRESHOLD
}
