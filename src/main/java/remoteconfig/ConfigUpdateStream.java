/*
 * Tracks whether an update connection may start and, after a failed attempt, schedules the next
 * one on the main looper after an exponential backoff kept in metadata. attemptFinished follows
 * each attempt: success resets the backoff and runs every listener, while failure lengthens the
 * backoff and calls retryLater.
 */
package remoteconfig;

import android.os.Handler;
import android.os.Looper;

import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * The stream that tells listeners of remote config updates. It connects only while someone
 * listens and no retry is pending; a failed attempt doubles the wait before the next one.
 */
public class ConfigUpdateStream {
    /** When the next attempt may start. */
    public static final class BackoffInfo {
        public final Date backoffEndTime;
        public final int failures;

        public BackoffInfo(Date backoffEndTime, int failures) {
            this.backoffEndTime = backoffEndTime;
            this.failures = failures;
        }
    }

    /** The stream's kept state. */
    public static final class Metadata {
        private BackoffInfo backoff = new BackoffInfo(new Date(0L), 0);

        public synchronized BackoffInfo getBackoffInfo() {
            return backoff;
        }

        synchronized void setBackoffInfo(BackoffInfo info) {
            backoff = info;
        }
    }

    public final Metadata metadata = new Metadata();
    public final Object installations;
    public final Executor executor;
    public final Set<Runnable> listeners = new LinkedHashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connecting;
    private boolean retryPending;

    public ConfigUpdateStream(Object installations, Executor executor) {
        this.installations = installations;
        this.executor = executor;
    }

    public synchronized boolean canConnect() {
        return !listeners.isEmpty() && !connecting && !retryPending;
    }

    public synchronized void retryLater() {
        retryPending = true;
        // The remaining backoff is never negative, so an end time already past, such as the
        // initial epoch, posts the retry with no delay.
        long wait = Math.max(0L, metadata.getBackoffInfo().backoffEndTime.getTime() - System.currentTimeMillis());
        handler.postDelayed(() -> {
            // The callback runs on the main thread, so it takes the lock before clearing the flag
            // that blocks canConnect.
            synchronized (this) {
                retryPending = false;
            }
            new com.android.billingclient.api.d0_2(this, 19).run();
        }, wait);
    }

    public synchronized void attemptFinished(boolean success) {
        connecting = false;
        if (success) {
            // Listeners run on the caller's thread while this object's lock is held.
            metadata.setBackoffInfo(new BackoffInfo(new Date(0L), 0));
            for (Runnable listener : listeners) {
                listener.run();
            }
            return;
        }
        int failures = metadata.getBackoffInfo().failures + 1;
        // The wait doubles from one second: failure 1 waits 2000 ms and failure 3 waits 8000 ms.
        // From failure 12 on (4096000 ms), the one-hour cap of 3600000 ms applies. Capping the
        // shift at 20 keeps it below 64, where Java would wrap the shift distance.
        long wait = Math.min(60L * 60L * 1000L, 1000L << Math.min(failures, 20));
        metadata.setBackoffInfo(new BackoffInfo(new Date(System.currentTimeMillis() + wait), failures));
        retryLater();
    }
}
