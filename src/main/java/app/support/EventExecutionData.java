package app.support;

/**
 * An execution: its threads, the exception, the process exit info, the native signal and the
 * loaded binaries.
 */
public final class EventExecutionData extends EventExecution {
    public final ReportList threads;
    public final EventException exception;
    public final EventExitInfo appExitInfo;
    public final EventSignal signal;
    public final ReportList binaries;

    public EventExecutionData(ReportList threads, EventException exception, EventExitInfo appExitInfo, EventSignal signal, ReportList binaries) {
        this.threads = threads;
        this.exception = exception;
        this.appExitInfo = appExitInfo;
        this.signal = signal;
        this.binaries = binaries;
    }
}
