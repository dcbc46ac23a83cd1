package app.grpc;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.locks.LockSupport;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class SerializingExecutor extends ConcurrentLinkedQueue<Runnable> implements Executor {
    public static final Logger log =
            Logger.getLogger(SerializingExecutor.class.getName());

    public static final Object shutdownMarker = new Object();
    /** The thread waiting for work, or {@link #shutdownMarker} once shut down. */
    public volatile Object runner;

    @Override
    public void execute(Runnable r) {
        add(r);
        final Object r2 = runner;

        if (r2 != shutdownMarker) {
            // Wake the waiting thread, if there is one.
            LockSupport.unpark((Thread)r2);
        } else {
            // In the case our executor has shutdown, we remove the submitted task so it is not run.
            if (remove(r) && ClientCalls.rejectRunnableOnExecutor) {
                throw new RejectedExecutionException();
            }
        }
    }

    /**
     * Waits until a task is queued, then runs queued tasks until the queue is empty.
     *
     * @throws InterruptedException if the thread is interrupted while waiting
     */
    public void drainQueue() throws InterruptedException {
        if (Thread.interrupted())
            throw new InterruptedException();
        Runnable r = poll();
        if (r == null) {
            runner = Thread.currentThread();
            try {
                while ((r = poll()) == null) {
                    LockSupport.park(this);
                    if (Thread.interrupted())
                        throw new InterruptedException();
                }
            } finally {
                runner = null;
            }
        }
        do {
            // A failing task is logged so that the remaining tasks still run.
            try {
                r.run();
            } catch (Throwable t) {
                log.log(Level.WARNING, "Runnable threw exception", t);
            }
        } while ((r = poll()) != null);
    }

    public void shutdown() {
        // Prevent inserting more work to the queue
        final Object r = shutdownMarker;
        runner = r;
        Runnable runnable;
        while ((runnable = poll()) != null) {
            try {
                runnable.run();
            } catch (Throwable t) {
                log.log(Level.WARNING, "Runnable threw exception", t);
            }
        }
    }

}
