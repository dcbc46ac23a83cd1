/*
 * Binds to the service behind the start action given to the base client, and wraps the bound
 * binder in the lw0 proxy. connect sets a connecting flag under the instance lock, and
 * onServiceConnected clears it after the base class has taken the binding. t therefore reads true
 * from a call to connect until a binding arrives. s and o hand back the base client's connection
 * state and service object.
 */
package com.google.android.gms.internal.ads;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import clients.ServiceClient;
import connection.ClientConnectionCallbacks;
import connection.ClientConnectionFailedListener;

/**
 * The client of the attestation service in Play services. The connection callbacks hear when
 * the service is bound; the looper and minimum version are those the service asks of a client.
 */
public final class kw0 extends ServiceClient {
    public final Looper looper;
    public final ClientConnectionCallbacks callbacks;
    public final ClientConnectionFailedListener failedListener;
    public final int minVersion;
    private boolean connecting;

    public kw0(Context context, Looper looper, ClientConnectionCallbacks callbacks,
            ClientConnectionFailedListener failedListener, int minVersion) {
        super(context, "com.google.android.gms.gass.START");
        this.looper = looper;
        this.callbacks = callbacks;
        this.failedListener = failedListener;
        this.minVersion = minVersion;
    }

    @Override
    protected Object createService(IBinder binder) {
        return new lw0(binder);
    }

    @Override
    public boolean connect() {
        synchronized (this) {
            // Set before the base connect starts, so t already reads true while that call runs.
            connecting = true;
        }
        return super.connect();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        super.onServiceConnected(name, binder);
        synchronized (this) {
            connecting = false;
        }
        // Called after the lock is released, so a callback that calls t or connect does not wait
        // on this instance.
        callbacks.onConnected();
    }

    public boolean s() {
        return isConnected();
    }

    public synchronized boolean t() {
        return connecting;
    }

    public Object o() {
        return getService();
    }
}
