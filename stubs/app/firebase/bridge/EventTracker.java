package app.firebase.bridge;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import io.reactivex.Maybe;
import io.reactivex.Scheduler;

import app.click.base.ClickListenerBase;
import app.tracking.ClickType;

/*
 * Stand-in for the metrics service that in-app messages report to, which cannot be reached here:
 * impressions, clicks and dismissals are written to the log.
 */

/**
 * Reports what happened to one shown in-app message, while data collection is on: that it was
 * seen (once), clicked, or closed and how.
 */
public class EventTracker implements ClickListenerBase {
    private static final String TAG = "FIAM.Headless";

    public final DataCollection dataCollection;
    public final Schedulers schedulers;
    public boolean impressionLogged;

    public EventTracker(DataCollection dataCollection, Schedulers schedulers) {
        this.dataCollection = dataCollection;
        this.schedulers = schedulers;
    }

    public void logImpression() {
        impressionLogged = true;
        report("impression");
    }

    public void track(ClickType type) {
        if (!dataCollection.isEnabled()) {
            logSkipped("message click to metrics logger");
            return;
        }
        report("click " + type);
    }

    public void dismiss(ClickType type) {
        if (!dataCollection.isEnabled()) {
            logSkipped("message dismissal to metrics logger");
            return;
        }
        report("dismiss " + type);
    }

    public void logSkipped(String what) {
        Log.d(TAG, "Intentionally skipping " + what + " since data collection is disabled.");
    }

    private void report(String event) {
        Log.d(TAG, "Metrics event: " + event);
    }

    /**
     * A task that gets the value of maybe, run on scheduler; null when it ends empty, and its
     * error when it fails.
     */
    public static Task toTask(Maybe maybe, Scheduler scheduler) {
        TaskCompletionSource source = new TaskCompletionSource();
        maybe.subscribeOn(scheduler).subscribe(
                value -> source.trySetResult(value),
                error -> source.trySetException(error instanceof Exception ? (Exception) error : new RuntimeException((Throwable) error)),
                () -> source.trySetResult(null));
        return source.getTask();
    }

    /** Whether the app may collect data now. */
    public interface DataCollection {
        boolean isEnabled();
    }

    /** The scheduler reports run on. */
    public static final class Schedulers {
        public final Scheduler io;

        public Schedulers(Scheduler io) {
            this.io = io;
        }
    }
}
