package app.dispatch;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

import ipc.Request;

/** A request sent through the messenger IPC client; its task ends with the reply or the failure. */
public final class BillingCallback extends Request {
    public final TaskCompletionSource<Bundle> taskSource = new TaskCompletionSource<>();

    public BillingCallback(int requestId, int what, Bundle data) {
        super(requestId, what, data);
    }

    @Override
    public void finish(Bundle reply) {
        super.finish(reply);
        taskSource.trySetResult(reply);
    }

    @Override
    public void fail(Exception error) {
        super.fail(error);
        taskSource.trySetException(error);
    }

    @Override
    public String toString() {
        return "Request { what=" + what + " id=" + requestId + " }";
    }
}
