package androidx.media3.exoplayer.analytics;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.HashMap;

import config.ConfigSnapshot;
import config.FetchHandler;

/**
 * The fetch step of the remote config: the stored configs serve while they are younger than the
 * minimum interval. A newer config would come from the remote config server, which this build
 * can't reach, so the step then fails and the app goes on with the configs it has.
 */
public final class n_2 implements Continuation<ConfigSnapshot, Task<ConfigSnapshot>> {
    public final FetchHandler handler;
    public final long minimumIntervalSeconds;
    public final HashMap<String, String> headers;

    public n_2(FetchHandler handler, long minimumIntervalSeconds, HashMap<String, String> headers) {
        this.handler = handler;
        this.minimumIntervalSeconds = minimumIntervalSeconds;
        this.headers = headers;
    }

    @Override
    public Task<ConfigSnapshot> then(Task<ConfigSnapshot> stored) {
        ConfigSnapshot configs = stored.isSuccessful() ? stored.getResult() : null;
        if (handler.isFresh(configs, minimumIntervalSeconds, System.currentTimeMillis())) {
            return Tasks.forResult(configs);
        }
        return Tasks.forException(new IOException("The remote config server can't be reached"));
    }
}
