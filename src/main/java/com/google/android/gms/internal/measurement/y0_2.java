package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

/**
 * Logs one event through the measurement client, on the client's thread: the origin (null for the
 * app), the name and parameters, and whether it is sent at once. Without a loaded service the
 * event is dropped.
 */
public final class y0_2 implements Runnable {
    public final e1_2 client;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final boolean immediate;
    public final long timestamp = System.currentTimeMillis();

    public y0_2(e1_2 client, String origin, String name, Bundle params, boolean immediate) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.immediate = immediate;
    }

    @Override
    public void run() {
        if (client.i == null) {
            return;
        }
        try {
            client.i.logEvent(origin == null ? "app" : origin, name, params, immediate, timestamp);
        } catch (RemoteException e) {
            Log.w(client.a, "Failed to log event " + name, e);
        }
    }
}
