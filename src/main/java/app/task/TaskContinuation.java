package app.task;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

import remoteconfig.RemoteConfigSource;

/**
 * Runs once both of two remote-config tasks have finished, whether they failed or not.
 * Kind 8: the fetched config (first) is made active unless it failed or is empty; the active
 * config (second) lets the source skip a fetch that is not newer.
 * Kind 9: the config update stream may connect once the installation id (first) and auth token
 * (second) are both there; the result is the token, and a failed task fails it with its cause.
 */
public final class TaskContinuation implements Continuation {
    public final int kind;
    public final Object owner;
    public final Task first;
    public final Task second;

    public TaskContinuation(int kind, Object owner, Task first, Task second) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object then(Task ignored) throws Exception {
        switch (kind) {
            case 8: {
                RemoteConfigSource source = (RemoteConfigSource) owner;
                if (!first.isSuccessful() || first.getResult() == null) {
                    return Tasks.forResult(false);
                }
                Object active = second.isSuccessful() ? second.getResult() : null;
                return source.activate(first.getResult(), active);
            }
            default: {
                if (!second.isSuccessful()) {
                    return Tasks.forException(new IOException(
                            "Firebase Installations failed to get installation auth token for config update listener connection.",
                            second.getException()));
                }
                if (!first.isSuccessful()) {
                    return Tasks.forException(new IOException(
                            "Firebase Installations failed to get installation ID for config update listener connection.",
                            first.getException()));
                }
                return Tasks.forResult(second.getResult());
            }
        }
    }
}
