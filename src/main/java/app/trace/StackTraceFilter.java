package app.trace;

/**
 * Gives back a stack trace with the frames it keeps, for a crash report.
 */
public interface StackTraceFilter {
    StackTraceElement[] filterStackTrace(StackTraceElement[] elements);
}
