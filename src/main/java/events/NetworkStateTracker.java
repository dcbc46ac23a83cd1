package events;

import app.events2.MeasurementService;

/** Whether the upload service last saw the network up; uploads wait while it is down. */
public class NetworkStateTracker {
    public final MeasurementService service;
    public volatile boolean connected = true;

    public NetworkStateTracker(MeasurementService service) {
        this.service = service;
    }

    public void onNetworkChanged(boolean connected) {
        this.connected = connected;
    }
}
