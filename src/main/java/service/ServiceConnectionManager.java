/*
 * Binds once to a service and queues requests until the binder arrives. It then posts each request
 * to a single background HandlerThread, so they run one after another in the order they were
 * queued. The binding flag makes the first waiting request start the bind while later ones only
 * queue, and either a failure or the connection drains the queue.
 */
package service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * The connection to a Play Store service: requests wait until it is bound and then run, in order,
 * on the connection's own thread. A failed bind fails every waiting request.
 */
public class ServiceConnectionManager implements ServiceConnection {
    /** Work that needs the bound service. */
    public interface Request {
        void onConnected(IBinder service);

        void onFailed(Exception error);
    }

    private final Context context;
    private final Intent intent;
    private final List<Request> waiting = new ArrayList<>();
    private Handler handler;
    private IBinder service;
    private boolean binding;

    public ServiceConnectionManager(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    public synchronized Handler getHandler() {
        // The thread is made on first use and then kept, so every request callback runs on its
        // looper.
        if (handler == null) {
            HandlerThread thread = new HandlerThread("PlayCore-ServiceConnection");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    /** Runs the request now if bound, or once the bind is done. */
    public void run(Request request) {
        synchronized (this) {
            if (service != null) {
                getHandler().post(() -> request.onConnected(service));
                return;
            }
            waiting.add(request);
            if (binding) {
                return;
            }
            binding = true;
        }
        // The bind is called outside the lock, and a false return fails this request together with
        // all others waiting.
        if (!context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
            failAll(new IllegalStateException("Failed to bind to the service."));
        }
    }

    private void failAll(Exception error) {
        List<Request> failed;
        synchronized (this) {
            binding = false;
            // The list is copied and cleared under the lock, and the callbacks run only after the
            // lock is released.
            failed = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Request request : failed) {
            request.onFailed(error);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        List<Request> ready;
        synchronized (this) {
            // Clearing binding here means that, after a later disconnect, the next run can start a
            // new bind.
            service = binder;
            binding = false;
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Request request : ready) {
            getHandler().post(() -> request.onConnected(binder));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (this) {
            // With service null, the next run queues its request and calls bindService again.
            service = null;
        }
    }
}
