package core;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

/** The consent code's worker threads: how many were made and the latest one. */
public class ConsentThreadState {
    public final AtomicInteger threadCount = new AtomicInteger(1);
    public WeakReference<Thread> workerThread = new WeakReference<>(null);

    /** Whether the caller runs on the consent worker. */
    public boolean isWorkerThread() {
        return Thread.currentThread() == workerThread.get();
    }
}
