package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

/** The part of the measurement service that takes event listeners. */
public interface EventListenerRegistry {
    void registerOnMeasurementEventListener(n0_2 listener) throws RemoteException;
}
