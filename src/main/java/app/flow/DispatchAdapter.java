package app.flow;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The tasks to run again whenever the app's logging settings are refreshed.
 */
public final class DispatchAdapter {
    public static final List<Runnable> callbacks = new CopyOnWriteArrayList<>();

    private DispatchAdapter() {
    }

    public static void refresh() {
        for (Runnable callback : callbacks) {
            callback.run();
        }
    }
}
