package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import android.util.Log;

/** A call queued on the measurement client's thread, by kind: 2 registers an event listener. */
public final class r0_2 implements Runnable {
    public final e1_2 client;
    public final Object payload;
    public final int kind;

    public r0_2(e1_2 client, Object payload, int kind) {
        this.client = client;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                // Without a loaded service the listener stays only in the client's list.
                if (client.i == null) {
                    return;
                }
                try {
                    client.i.registerOnMeasurementEventListener((a1_2) payload);
                } catch (RemoteException e) {
                    Log.w(client.a, "Failed to register event listener.", e);
                }
                return;
            default:
                throw new IllegalArgumentException("Unknown task kind " + kind);
        }
    }
}
