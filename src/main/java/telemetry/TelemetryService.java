package telemetry;

import android.os.IBinder;

/** The remote client telemetry service: its binder and interface name. */
public class TelemetryService extends com.google.android.gms.internal.ads.m8_2 {
    public TelemetryService(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
