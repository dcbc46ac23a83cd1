package ipc;

import android.os.Bundle;

import java.util.concurrent.CompletableFuture;

/** One request sent over the messenger, answered by a reply bundle or failed. */
public class Request {
    public final int requestId;
    public final int what;
    public final Bundle data;
    public final CompletableFuture<Bundle> result = new CompletableFuture<>();

    public Request(int requestId, int what, Bundle data) {
        this.requestId = requestId;
        this.what = what;
        this.data = data;
    }

    public void finish(Bundle reply) {
        result.complete(reply);
    }

    public void fail(Exception error) {
        result.completeExceptionally(error);
    }
}
