package app.tasks;

/**
 * What a debug log line is about, so each kind can be switched on alone.
 */
public enum LogCategory {
    APP_EVENTS
}
