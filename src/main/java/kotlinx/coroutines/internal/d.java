package kotlinx.coroutines.internal;

import continuation.Continuation2;
import coroutines.CancellableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * A continuation that hands its result on to its delegate and keeps the cancellable state of its
 * last suspension, so that the next suspension can reuse it (ChatHelpers.parentCancellableState).
 */
public class d implements Continuation2 {
    public final Continuation<Object> delegate;
    public CancellableState reusableState;

    public d(Continuation<Object> delegate) {
        this.delegate = delegate;
    }

    /** The kept state, or null while none has been made. */
    public CancellableState g() {
        return reusableState;
    }

    @Override
    public CoroutineContext getContext() {
        return delegate.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        delegate.resumeWith(result);
    }
}
