package lock;

import android.os.Process;

/** Runs a task at the priority of the thread that made the pool thread, lowered one step. */
public class RunnableWrapper implements Runnable {
    private final Runnable task;
    private final int priority;

    public RunnableWrapper(Runnable task) {
        this.task = task;
        this.priority = Math.min(Process.THREAD_PRIORITY_LOWEST, Process.getThreadPriority(Process.myTid()) + 1);
    }

    @Override
    public void run() {
        Process.setThreadPriority(priority);
        task.run();
    }
}
