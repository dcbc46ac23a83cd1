/*
 * Completable observer whose own reference slot holds the upstream disposable, so disposing this
 * object cancels the subscription.
 */
package app.reactive.internal;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

import app.util.s;

/**
 * A completable observer that keeps the upstream's {@link Disposable} and reports any error as not
 * implemented.
 */
public final class CallbackCompletableObserver
        extends AtomicReference
        implements CompletableObserver, Disposable {

    private static final long serialVersionUID = -7545121636549663526L;

    @Override
    public final void onSubscribe(Disposable d) {
        // setOnce keeps only the first disposable.
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public final void onComplete() {
        // lazySet marks the slot DISPOSED on termination without disposing upstream, so isDisposed
        // returns true afterwards.
        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public final void onError(Throwable e) {
        lazySet(DisposableHelper.DISPOSED);
        s.F(new OnErrorNotImplementedException(e));
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

}
