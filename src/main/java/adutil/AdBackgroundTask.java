package adutil;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/** Ad work run off the main thread; its result or failure is read through the future. */
public class AdBackgroundTask<T> extends FutureTask<T> {
    public AdBackgroundTask(Callable<T> work) {
        super(work);
    }

    public void execute() {
        run();
    }
}
