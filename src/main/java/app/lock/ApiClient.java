package app.lock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * The remote config client as a continuation sees it: remoteConfigManager runs config work on the
 * client's own executor and hands back its task.
 */
public final class ApiClient {
    public final Manager remoteConfigManager;

    public ApiClient(Executor executor) {
        this.remoteConfigManager = new Manager(executor);
    }

    /** Runs config work on one executor. */
    public static final class Manager {
        private final Executor executor;

        Manager(Executor executor) {
            this.executor = executor;
        }

        public Task call(Callable work) {
            return Tasks.call(executor, work);
        }
    }
}
