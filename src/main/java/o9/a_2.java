package o9;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;

import app.reactive.internal.SingleDelegateObserver;

/**
 * A single that runs the consumer d on its source's result as it passes: kind 1 on the error,
 * any other kind (but 0) on the value. The reactive library's single does the subscribing.
 */
public final class a_2<T> extends Single<T> {
    public final SingleSource<T> source;
    public final Consumer<Object> d;
    public final int kind;

    public a_2(SingleSource<T> source, Consumer<Object> d, int kind) {
        this.source = source;
        this.d = d;
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new SingleDelegateObserver(this, observer, kind));
    }
}
