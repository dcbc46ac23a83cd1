package app.threads;

import java.util.concurrent.CompletableFuture;

/**
 * A future whose result or failure is set by the code that does the work.
 */
public final class TaskFuture<V> extends CompletableFuture<V> {

    public boolean set(V value) {
        return complete(value);
    }

    public boolean setException(Throwable failure) {
        return completeExceptionally(failure);
    }
}
