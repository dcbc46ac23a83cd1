package app.tasks;

/**
 * Gets the response of one request of a batch when the batch has finished.
 */
public interface CompletionCallback {
    void onCompleted(ApiCallback response);
}
