package app.flow;

/**
 * One piece of work waiting in or running from a WorkQueue.
 */
public final class QueueNode {
    public final Runnable runnable;

    public QueueNode(Runnable runnable) {
        this.runnable = runnable;
    }
}
