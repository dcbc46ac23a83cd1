package app.tasks;

/**
 * Gets the response of a request once it has come back.
 */
public interface ApiCallback<T> {
    void onResponse(T response);
}
