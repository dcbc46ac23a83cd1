package app.trace;

/**
 * Shortens a stack trace that is too long to report whole.
 */
public interface StackTraceTrimmer {
    StackTraceElement[] compressTrace(StackTraceElement[] trace);
}
