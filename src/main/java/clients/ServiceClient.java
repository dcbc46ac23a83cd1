package clients;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * A client of a bound Play services API: it binds to the service by its action and gives the
 * service interface made from the binder once connected.
 */
public abstract class ServiceClient implements ServiceConnection {
    private final Context context;
    private final String action;
    private IBinder binder;
    private Object service;

    protected ServiceClient(Context context, String action) {
        this.context = context;
        this.action = action;
    }

    /** Makes the service interface from the binder. */
    protected abstract Object createService(IBinder binder);

    public boolean connect() {
        Intent intent = new Intent(action).setPackage("com.google.android.gms");
        return context.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    public synchronized boolean isConnected() {
        return binder != null;
    }

    public synchronized Object getService() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onServiceConnected() to be called.");
        }
        return service;
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        this.binder = binder;
        this.service = createService(binder);
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        binder = null;
        service = null;
    }

    public void disconnect() {
        context.unbindService(this);
        onServiceDisconnected(null);
    }
}
