package app.events2;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzq;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The measurement log's client of the measurement service: service is the bound service, or null
 * while none is bound, and then the work handed to it logs that its data is discarded. Its work
 * runs in order on one worker.
 */
public class AuthWebDialogFragment {
    public EventService service;
    /** The EventLogger that this client reports to. */
    public final Object logger;
    /** When the service was last used. */
    public long lastSent;

    private volatile Thread worker;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Measurement Service Client");
        worker = thread;
        return thread;
    });

    public AuthWebDialogFragment(EventLogger logger) {
        this.logger = logger;
    }

    /** Work started before the worker exists runs on the caller, which then stands for it. */
    public void checkOnWorker() {
        if (worker != null && Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void checkInitialized() {
        EventLogger.checkInitialized(logger);
    }

    public void enqueue(Runnable task) {
        executor.execute(task);
    }

    /** This app's info for the service; removed info carries no app id. */
    public zzq getAppInfo(boolean removed) {
        return new zzq(removed ? null : ((EventLogger) logger).context.getPackageName());
    }

    /** Hands an event, a conditional user property, or with neither an app start to the service. */
    public void sendToService(EventService service, AbstractSafeParcelable data, zzq appInfo) {
        if (data instanceof zzau) {
            service.logEvent((zzau) data, appInfo);
        } else if (data instanceof zzac) {
            service.addConditionalUserProperty((zzac) data, appInfo);
        } else {
            service.recordAppStart(appInfo);
        }
    }

    /** Notes that the service was just used. */
    public void onSent() {
        lastSent = ((EventLogger) logger).clock.elapsedRealtime();
    }
}
