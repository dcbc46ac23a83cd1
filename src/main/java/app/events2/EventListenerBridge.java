/*
 * Passes each intercepted event on to a remote listener. If that call throws a RemoteException,
 * the failure goes to the service's error log when the service has an event logger, and is
 * otherwise dropped.
 */
package app.events2;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.n0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class EventListenerBridge implements EventInterceptor {
    public final AppMeasurementDynamiteService service;
    public final n0_2 listener;

    public EventListenerBridge(AppMeasurementDynamiteService appMeasurementDynamiteService, n0_2 listener) {
        this.service = appMeasurementDynamiteService;
        this.listener = listener;
    }

    @Override // app.events2.EventInterceptor
    public final void onEvent(long j, Bundle bundle, String str, String str2) {
        try {
            // The timestamp, bundle and both strings are passed on in the same order they arrive.
            this.listener.i0(j, bundle, str, str2);
        } catch (RemoteException e) {
            EventLogger eventLogger = this.service.b_3;
            if (eventLogger != null) {
                Logger logger = eventLogger.logger;
                // The logger is checked for initialization before its errors channel is used.
                EventLogger.checkInitialized(logger);
                logger.errors.log(e, "Event listener threw exception");
            }
        }
    }
}
