/*
 * Posts the service's upload task on the main looper after a delay; schedule cancels any waiting
 * post first, so at most one pass is pending at a time.
 */
package events;

import android.os.Handler;
import android.os.Looper;

import app.events2.MeasurementService;

/** Runs the upload pass after a delay; a newer schedule replaces the waiting one. */
public class UploadScheduler {
    public final MeasurementService service;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    public UploadScheduler(MeasurementService service) {
        this.service = service;
    }

    public void schedule(long delayMillis) {
        // Without this, two schedules would post the same task twice and run the upload twice.
        cancel();
        pending = service.uploadTask;
        handler.postDelayed(pending, delayMillis);
    }

    public void cancel() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}
