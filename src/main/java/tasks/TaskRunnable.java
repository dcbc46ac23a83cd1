package tasks;

import android.os.Process;

/** Runs a task on a pool thread, by kind: 0 at background priority. */
public class TaskRunnable implements Runnable {
    private final Runnable task;
    private final int kind;

    public TaskRunnable(Runnable task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        }
        task.run();
    }
}
