package events;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;


/** Hands a made or lost connection to the measurement service back to its client on the worker. */
public class ServiceConnectionHandler implements ServiceConnection {
    public final AuthWebDialogFragment client;
    private final AnalyticsTracker scheduler;

    public ServiceConnectionHandler(AuthWebDialogFragment client, AnalyticsTracker scheduler) {
        this.client = client;
        this.scheduler = scheduler;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // An in-process service hands its calls over as its binder itself.
        if (service instanceof ServiceInterface) {
            scheduler.runOnWorker(() -> client.onConnected((ServiceInterface) service));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        scheduler.runOnWorker(new com.android.billingclient.api.x_2(this, name, 24));
    }
}
