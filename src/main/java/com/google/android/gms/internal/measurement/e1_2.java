package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's side of the measurement service: the event listeners registered with their wrappers,
 * the service once it is loaded (i, null before), and the one thread its calls are queued on.
 */
public final class e1_2 {
    public final String a = "FA";
    /** Pairs of a listener and the wrapper registered for it; guarded by itself. */
    public final ArrayList e = new ArrayList();
    public MeasurementConnection i;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Queues a call for the service's thread. */
    public final void b(Runnable task) {
        executor.execute(task);
    }
}
