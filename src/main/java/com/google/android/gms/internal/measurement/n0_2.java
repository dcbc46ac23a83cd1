package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

/** Hears each event the measurement service logs, across the service boundary. */
public interface n0_2 {
    void i0(long timestamp, Bundle params, String origin, String name) throws RemoteException;
}
