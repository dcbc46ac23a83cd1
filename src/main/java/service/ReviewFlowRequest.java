/*
 * Completes a task source once the service connection reports in. A live binder becomes the
 * result, while a missing or dead binder, or a connection failure, becomes the error.
 */
package service;

import android.os.IBinder;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Asks the Play Store review service for a review flow; the answer, or the failure, completes
 * the task source.
 */
public class ReviewFlowRequest implements ServiceConnectionManager.Request {
    public final Object reviewService;
    private final TaskCompletionSource source;
    private final TaskCompletionSource requestSource;

    public ReviewFlowRequest(Object reviewService, TaskCompletionSource source, TaskCompletionSource requestSource) {
        this.reviewService = reviewService;
        this.source = source;
        this.requestSource = requestSource;
    }

    @Override
    public void onConnected(IBinder service) {
        if (service == null || !service.isBinderAlive()) {
            onFailed(new IllegalStateException("Review service is not available"));
            return;
        }
        // Only source receives the result, and trySetResult ignores a source that is already
        // complete.
        source.trySetResult(service);
    }

    @Override
    public void onFailed(Exception error) {
        source.trySetException(error);
        // When both fields hold the same source, it is failed just once here.
        if (requestSource != source) {
            requestSource.trySetException(error);
        }
    }
}
