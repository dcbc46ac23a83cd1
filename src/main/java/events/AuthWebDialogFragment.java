package events;

import android.content.ComponentName;
import android.content.Intent;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzq;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import base.HostedComponent;

/** The measurement host's client of the measurement service: service is the bound service or null. */
public class AuthWebDialogFragment extends HostedComponent {
    public ServiceInterface service;
    /** When the service was last used. */
    public long lastActivity;

    /** Work waiting for the service to be bound. */
    private final List<Runnable> pending = new ArrayList<>();
    private ServiceConnectionHandler connection;

    public AuthWebDialogFragment(MeasurementHost host) {
        super(host);
    }

    /** Binds the measurement service unless it is bound or being bound. */
    public void connect() {
        checkOnWorkerThread();
        if (service != null || connection != null) {
            return;
        }
        MeasurementHost measurementHost = (MeasurementHost) host;
        connection = new ServiceConnectionHandler(this, measurementHost.scheduler);
        Intent intent = new Intent("com.google.android.gms.measurement.START")
                .setPackage(measurementHost.context.getPackageName());
        if (!measurementHost.context.bindService(intent, connection, android.content.Context.BIND_AUTO_CREATE)) {
            connection = null;
        }
    }

    /** Runs the task now when the service is bound, else keeps it for when it is and binds. */
    public void runOrQueue(Runnable task) {
        checkOnWorkerThread();
        if (service != null) {
            task.run();
            return;
        }
        pending.add(task);
        connect();
    }

    /** The service is bound: the work that waited for it runs in order. */
    public void onConnected(ServiceInterface boundService) {
        service = boundService;
        touch();
        List<Runnable> tasks = new ArrayList<>(pending);
        pending.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    /** This app's info for the service; removed info carries no app id. */
    public zzq getAppInfo(boolean removed) {
        return new zzq(removed ? null : ((MeasurementHost) host).context.getPackageName());
    }

    /** Asks the service for the app instance id; the answer goes into ref, whose waiter is woken. */
    public void requestInstanceId(AtomicReference<Object> ref) {
        checkOnWorkerThread();
        zzq appInfo = getAppInfo(false);
        runOrQueue(() -> {
            synchronized (ref) {
                try {
                    ref.set(service.getAppInstanceId(appInfo));
                } catch (RemoteException e) {
                    ((MeasurementHost) host).log.error.logArg(e, "Failed to get app instance id");
                } finally {
                    ref.notifyAll();
                }
            }
        });
    }

    public void checkOnWorkerThread() {
        ((MeasurementHost) host).scheduler.checkOnWorkerThread();
    }

    /** Forgets the bound service. */
    public void resetService() {
        service = null;
        if (connection != null) {
            ((MeasurementHost) host).context.unbindService(connection);
        }
        connection = null;
    }

    /** Notes that the service was just used. */
    public void touch() {
        lastActivity = System.currentTimeMillis();
    }

    public static void onServiceDisconnected(AuthWebDialogFragment client, ComponentName name) {
        client.resetService();
    }
}
