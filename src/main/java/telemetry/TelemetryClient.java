package telemetry;

import android.content.Context;
import android.os.IBinder;

import clients.ServiceClient;

/** The client of the telemetry service, to which API call timings are reported. */
public class TelemetryClient extends ServiceClient {
    public TelemetryClient(Context context) {
        super(context, "com.google.android.gms.common.telemetry.service.START");
    }

    @Override
    protected Object createService(IBinder binder) {
        return new TelemetryService(binder);
    }
}
