/*
 * Callback that dispatches a value whose type must itself be a ResultObserver.
 */
package app.callback;

public interface ResultListener<T extends ResultObserver> {
    void dispatch(T next);
}
