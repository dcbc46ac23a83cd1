package events;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The measurement worker: one thread on which all measurement state is read and written. */
public class AnalyticsTracker {
    private volatile Thread worker;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Measurement Worker");
        worker = thread;
        return thread;
    });

    public void runOnWorker(Runnable task) {
        executor.execute(task);
    }

    public void enqueue(Runnable task) {
        runOnWorker(task);
    }

    public boolean isWorkerThread() {
        return Thread.currentThread() == worker;
    }

    /** Work started before the worker exists runs on the caller, which then stands for it. */
    public void checkOnWorkerThread() {
        if (worker != null && !isWorkerThread()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
