package coroutines;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import java.util.concurrent.CancellationException;

/**
 * A continuation that can be resumed or cancelled once: whichever comes first reaches the
 * delegate, later ones are dropped. resumeMode tells how the caller suspended (1 plain, 2 reused).
 */
public class CancellableState implements BillingCallback {
    public final int resumeMode;
    public final Continuation<Object> delegate;
    private boolean done;

    public CancellableState(int resumeMode, Continuation<Object> delegate) {
        this.resumeMode = resumeMode;
        this.delegate = delegate;
    }

    @Override
    public CoroutineContext getContext() {
        return delegate.getContext();
    }

    private synchronized boolean finish() {
        boolean first = !done;
        done = true;
        return first;
    }

    /** Takes the result (a value, or a failure made by the result helpers) once. */
    @Override
    public void resumeWith(Object result) {
        if (finish()) {
            delegate.resumeWith(result);
        }
    }

    /** Ends the wait with a cancellation; false when it had already ended. */
    public boolean cancel(Throwable cause) {
        if (!finish()) {
            return false;
        }
        Throwable error = cause != null ? cause : new CancellationException("Continuation was cancelled");
        delegate.resumeWith(ResultKt.createFailure(error));
        return true;
    }

    /** Makes a finished state ready for reuse; false while a resume is still awaited. */
    public synchronized boolean tryReset() {
        if (!done) {
            return false;
        }
        done = false;
        return true;
    }
}
