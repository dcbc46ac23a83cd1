package app.api;

/**
 * The name some screens use for RequestCallback: start, result, error and fatal error.
 */
public interface AsyncCallback extends RequestCallback {
}
