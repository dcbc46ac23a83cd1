package ipc;

/**
 * Work on a dispatch client, by kind: 1 moves queued requests to pending (where the messenger
 * sends them), 2 ends an idle connection.
 */
public class DispatchTask implements Runnable {
    public final DispatchClient client;
    public final int kind;

    public DispatchTask(DispatchClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (client) {
            if (kind == 1) {
                while (client.state == 2 && !client.queued.isEmpty()) {
                    Request request = client.queued.poll();
                    client.pendingRequests.put(request.requestId, request);
                }
            } else {
                client.onRequestFinished();
            }
        }
    }
}
