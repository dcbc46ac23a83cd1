/*
 * Receives a subscription handle, values, an error or completion through four callbacks.
 */
package app.callback;

import app.callback.c_2;

public interface ResultObserver<T> {
    void onSubscribe(c_2 disposable);
    void onNext(T value);
    void onError(Throwable e);
    void onComplete();
}
