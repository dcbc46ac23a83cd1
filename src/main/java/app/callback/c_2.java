package app.callback;

/**
 * The handle a ResultObserver gets when its subscription starts.
 */
public interface c_2 {
}
