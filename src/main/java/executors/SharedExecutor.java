package executors;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** The executor that runs work on the main thread, shared by all components. */
public enum SharedExecutor implements Executor {
    INSTANCE;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        HANDLER.post(command);
    }
}
