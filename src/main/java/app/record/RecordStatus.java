package app.record;

/**
 * How the installation registration call ended.
 */
public enum RecordStatus {
    OK,
    BAD_CONFIG
}
