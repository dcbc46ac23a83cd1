package ipc;

import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * The connection of a messenger IPC client to its service: requests wait in a queue until the
 * messenger is bound (state 2), then go out and stay pending until a reply or a timeout.
 * States: 0 new, 1 binding, 2 connected, 3 unbinding, 4 failed.
 */
public class DispatchClient {
    /** What the connection shares with its client: the executor it schedules on. */
    public static final class Owner {
        public final Object executor;

        public Owner(Object executor) {
            this.executor = executor;
        }
    }

    public final Owner owner;
    public final SparseArray<Request> pendingRequests = new SparseArray<>();
    public final Queue<Request> queued = new ArrayDeque<>();
    public Object messenger;
    public int state;

    public DispatchClient(Owner owner) {
        this.owner = owner;
    }

    public synchronized void enqueue(Request request) {
        queued.add(request);
        if (state == 2) {
            ((java.util.concurrent.Executor) owner.executor).execute(new DispatchTask(this, 1));
        }
    }

    /** Fails every queued and pending request and ends the connection. */
    public synchronized void fail(int code, String message) {
        Log.d("MessengerIpcClient", "Disconnected: " + message);
        state = 4;
        Exception error = new IllegalStateException(message);
        for (Request request : queued) {
            request.fail(error);
        }
        queued.clear();
        for (int i = 0; i < pendingRequests.size(); i++) {
            pendingRequests.valueAt(i).fail(error);
        }
        pendingRequests.clear();
    }

    /** Unbinds once nothing is queued or pending. */
    public synchronized void onRequestFinished() {
        if (state == 2 && queued.isEmpty() && pendingRequests.size() == 0) {
            state = 3;
        }
    }
}
