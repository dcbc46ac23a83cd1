package app.flow;

/**
 * The error reports that can be switched on one by one.
 */
public enum ReportType {
    CrashReport,
    ErrorReport,
    AnrReport
}
