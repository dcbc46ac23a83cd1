package m9;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.internal.disposables.CancellableDisposable;
import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Hands what a source produces to the observer b_3: one value, an error, or completion, and
 * nothing after the first of these or after the observer has disposed of it. The reference holds
 * what to dispose of at the end, or DISPOSED once ended.
 */
public final class c_2 extends AtomicReference<Disposable> implements MaybeEmitter<Object>, Disposable {
    public final MaybeObserver<Object> b_3;

    public c_2(MaybeObserver<Object> observer) {
        this.b_3 = observer;
    }

    @Override
    public void onSuccess(Object value) {
        if (get() != DisposableHelper.DISPOSED) {
            Disposable previous = getAndSet(DisposableHelper.DISPOSED);
            if (previous != DisposableHelper.DISPOSED) {
                try {
                    if (value == null) {
                        b_3.onError(new NullPointerException("onSuccess called with null"));
                    } else {
                        b_3.onSuccess(value);
                    }
                } finally {
                    if (previous != null) {
                        previous.dispose();
                    }
                }
            }
        }
    }

    /** Delivers the error, or hands it to the global handler when the emitter has ended. */
    public void b(Throwable error) {
        if (!tryOnError(error)) {
            io.reactivex.plugins.RxJavaPlugins.onError(error);
        }
    }

    @Override
    public void onError(Throwable error) {
        b(error);
    }

    @Override
    public boolean tryOnError(Throwable error) {
        if (error == null) {
            error = new NullPointerException("onError called with null");
        }
        if (get() != DisposableHelper.DISPOSED) {
            Disposable previous = getAndSet(DisposableHelper.DISPOSED);
            if (previous != DisposableHelper.DISPOSED) {
                try {
                    b_3.onError(error);
                } finally {
                    if (previous != null) {
                        previous.dispose();
                    }
                }
                return true;
            }
        }
        return false;
    }

    /** Completes the observer unless the emitter has already ended. */
    public void a() {
        if (get() != DisposableHelper.DISPOSED) {
            Disposable previous = getAndSet(DisposableHelper.DISPOSED);
            if (previous != DisposableHelper.DISPOSED) {
                try {
                    b_3.onComplete();
                } finally {
                    if (previous != null) {
                        previous.dispose();
                    }
                }
            }
        }
    }

    @Override
    public void onComplete() {
        a();
    }

    @Override
    public void setDisposable(Disposable disposable) {
        DisposableHelper.set(this, disposable);
    }

    @Override
    public void setCancellable(Cancellable cancellable) {
        setDisposable(new CancellableDisposable(cancellable));
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }
}
