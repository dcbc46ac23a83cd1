package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

/** The measurement service as loaded in the app's process: it takes events and event listeners. */
public interface MeasurementConnection {
    void logEvent(String origin, String name, Bundle params, boolean immediate, long timestamp) throws RemoteException;

    void registerOnMeasurementEventListener(n0_2 listener) throws RemoteException;
}
