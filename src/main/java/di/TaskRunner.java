package di;

import java.util.concurrent.Executor;

/** Runs the graph's background work on its executor. */
public class TaskRunner {
    private final Executor executor;

    public TaskRunner(Executor executor) {
        this.executor = executor;
    }

    public void run(Runnable task) {
        executor.execute(task);
    }
}
