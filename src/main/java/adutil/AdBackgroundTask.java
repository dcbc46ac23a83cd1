package adutil;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/** Ad work run off the main thread; its result or failure is read through the future. */
public class AdBackgroundTask extends FutureTask<Object> {
    public AdBackgroundTask(Callable<Object> work) {
        super(work);
    }

    public void execute() {
        run();
    }
}
