package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

/** Waits for one answer of the measurement service, handed over as a bundle. */
public interface l0_2 {
    void A0(Bundle bundle) throws RemoteException;
}
