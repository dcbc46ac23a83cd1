/*
 * Observer placed between an upstream Disposable and a downstream Observer. It hands itself
 * downstream as the disposable and uses the done flag to forward terminal events at most once.
 */
package app.reactive.internal;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.fuseable.QueueDisposable;

import app.util.s;

public abstract class BasicFuseableObserver implements Observer, QueueDisposable {
    public Disposable upstream;
    public int fusionMode;
    /**
     * Null unless the upstream is a QueueDisposable, so clear and isEmpty work only with a fusing
     * upstream.
     */
    public QueueDisposable queue;
    public final Observer downstream;
    public boolean done;

    public BasicFuseableObserver(Observer downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void clear() {
        queue.clear();
    }

    @Override
    public final void dispose() {
        upstream.dispose();
    }

    @Override
    public final boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // validate rejects a second subscription, so only the first disposable is kept and, if it
        // is also a queue, captured for fusion.
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            if (disposable instanceof QueueDisposable)
                this.queue = (QueueDisposable) disposable;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onComplete() {
        if (done) return;
        done = true;
        downstream.onComplete();
    }

    @Override
    public final void onError(Throwable error) {
        // An error arriving after completion or an earlier error goes to s.F and never reaches
        // downstream.
        if (done) {
            s.F(error);
            return;
        }
        done = true;
        downstream.onError(error);
    }

    @Override
    public final boolean isEmpty() {
        return this.queue.isEmpty();
    }
}
