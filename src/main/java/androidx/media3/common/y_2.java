package androidx.media3.common;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Ends a remote-config task chain with an empty result once its step succeeded: 28 after the
 * default values are stored, 29 after a fetch.
 */
public final class y_2<T> implements SuccessContinuation<T, Void> {
    public final int a;

    public y_2(int kind) {
        this.a = kind;
    }

    @Override
    public Task<Void> then(T result) {
        return Tasks.forResult(null);
    }
}
