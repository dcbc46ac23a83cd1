package events;

import android.content.ComponentName;

import base.HostedComponent;

/** The measurement host's client of the measurement service: service is the bound service or null. */
public class AuthWebDialogFragment extends HostedComponent {
    public ServiceInterface service;
    /** When the service was last used. */
    public long lastActivity;

    public AuthWebDialogFragment(MeasurementHost host) {
        super(host);
    }

    public void checkOnWorkerThread() {
        ((MeasurementHost) host).scheduler.checkOnWorkerThread();
    }

    /** Forgets the bound service. */
    public void resetService() {
        service = null;
    }

    /** Notes that the service was just used. */
    public void touch() {
        lastActivity = System.currentTimeMillis();
    }

    public static void onServiceDisconnected(AuthWebDialogFragment client, ComponentName name) {
        client.resetService();
    }
}
