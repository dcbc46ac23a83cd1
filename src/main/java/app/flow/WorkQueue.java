package app.flow;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import app.tasks.TaskRunnable;

/**
 * Runs work on an executor with at most maxConcurrent pieces running at once; the rest wait in
 * order and each finished piece lets the next one start.
 */
public final class WorkQueue {
    private final int maxConcurrent;
    private final Executor executor;
    private final ArrayDeque<QueueNode> pending = new ArrayDeque<>();
    private int running;

    public WorkQueue(int maxConcurrent, Executor executor) {
        this.maxConcurrent = maxConcurrent;
        this.executor = executor;
    }

    public QueueNode add(Runnable runnable) {
        QueueNode node = new QueueNode(runnable);
        synchronized (this) {
            pending.add(node);
        }
        startNext();
        return node;
    }

    /** Called when node has run, whether or not it threw. */
    public void finish(QueueNode node) {
        synchronized (this) {
            running--;
        }
        startNext();
    }

    private void startNext() {
        QueueNode next;
        synchronized (this) {
            if (running >= maxConcurrent || pending.isEmpty()) {
                return;
            }
            next = pending.poll();
            running++;
        }
        executor.execute(new TaskRunnable(13, next, this));
    }
}
