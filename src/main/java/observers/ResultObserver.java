package observers;

import io.reactivex.disposables.Disposable;

import reactive.SingleObserver;

/** Hands the result of a single source to its callbacks. */
public class ResultObserver<T> implements SingleObserver<T> {
    /** The callbacks of one result. */
    public interface Callbacks<T> {
        void onSuccess(T value);

        void onError(Throwable error);
    }

    private final Callbacks<T> callbacks;
    public Disposable disposable;

    public ResultObserver(Callbacks<T> callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onSuccess(T value) {
        callbacks.onSuccess(value);
    }

    @Override
    public void onError(Throwable error) {
        callbacks.onError(error);
    }
}
