package reporting;

import android.util.Log;

import app.flow.ResultListener;

/**
 * Callbacks of the reporting features, by kind: 10, 11 and 12 switch crash, error and ANR
 * reports on when their feature is enabled; 15 logs an event the transport could not schedule.
 */
public class ReportWrapper implements ResultListener, app.transport.EventLogger.ScheduleCallback {
    public static volatile boolean crashReportsEnabled;
    public static volatile boolean errorReportsEnabled;
    public static volatile boolean anrReportsEnabled;

    public final int kind;

    public ReportWrapper(int kind) {
        this.kind = kind;
    }

    /** The feature manager's answer for this kind's feature. */
    @Override
    public void a(boolean enabled) {
        if (!enabled) {
            return;
        }
        switch (kind) {
            case 10:
                crashReportsEnabled = true;
                break;
            case 11:
                errorReportsEnabled = true;
                break;
            case 12:
                anrReportsEnabled = true;
                break;
            default:
                break;
        }
    }

    /** The transport's answer: null when the event was scheduled. */
    @Override
    public void onSchedule(Exception error) {
        if (error != null) {
            Log.w("BillingLogger", "Event could not be scheduled", error);
        }
    }
}
