/*
 * Passes one request to a ServiceConnectionManager and, if that throws a RuntimeException, turns
 * it into the failure of both task sources.
 */
package service;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Hands a request to its service connection, on the connection's thread. */
public class ServiceRequestRunnable implements Runnable {
    private final ServiceConnectionManager connection;
    private final TaskCompletionSource source;
    private final TaskCompletionSource requestSource;
    private final ServiceConnectionManager.Request request;

    public ServiceRequestRunnable(ServiceConnectionManager connection, TaskCompletionSource source,
            TaskCompletionSource requestSource, ServiceConnectionManager.Request request) {
        this.connection = connection;
        this.source = source;
        this.requestSource = requestSource;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            connection.run(request);
        } catch (RuntimeException e) {
            // trySetException ignores a source that is already complete, so failing both here
            // cannot throw, even when they are the same source.
            source.trySetException(e);
            requestSource.trySetException(e);
        }
    }
}
