package core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work off the caller's thread, in the order given, on one background thread. */
public class Dispatcher {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Dispatcher");
        thread.setDaemon(true);
        return thread;
    });

    public void dispatch(Runnable work) {
        executor.execute(work);
    }
}
