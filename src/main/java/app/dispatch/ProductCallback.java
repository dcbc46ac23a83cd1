package app.dispatch;

import java.util.concurrent.Executor;

import ipc.DispatchClient;

/**
 * The connection of the messenger IPC client: it takes requests until it has failed or is
 * unbinding, after which the client makes a new one.
 */
public final class ProductCallback extends DispatchClient {
    public ProductCallback(MessengerIpcClient client) {
        // The client's executor is set after its first connection is made, so it is read when used.
        super(new Owner((Executor) command -> ((Executor) client.extra).execute(command)));
    }

    /** Queues the request; false when this connection takes no more. */
    public synchronized boolean offer(BillingCallback request) {
        if (state == 3 || state == 4) {
            return false;
        }
        enqueue(request);
        return true;
    }
}
