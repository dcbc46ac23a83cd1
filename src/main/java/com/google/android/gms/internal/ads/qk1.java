/*
 * Runs one user-properties query against the client's bound service and delivers the list in one
 * of two ways, picked by the constructor used: into an AtomicReference whose waiting thread is
 * notified, or as a bundle passed to a receiver. Both paths share query(), which logs and returns
 * null when no service is bound.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.measurement.internal.zzq;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.events2.AuthWebDialogFragment;
import app.events2.EventLogger;
import app.events2.EventService;
import app.events2.LogChannel;

/**
 * Asks the bound measurement service for the app's user properties, on the measurement worker.
 * The answer goes into the reference, whose waiter is woken, or to the receiver as a bundle
 * (an empty one when the service can't be asked).
 */
public final class qk1 implements Runnable {
    public final AuthWebDialogFragment client;
    public final AtomicReference result;
    public final l0_2 receiver;
    public final String origin;
    public final String name;
    public final zzq appInfo;
    public final boolean includeInternal;

    /**
     * With this constructor receiver is null and result is set, so run() takes the reference path.
     */
    public qk1(AuthWebDialogFragment client, AtomicReference result, String origin, String name, zzq appInfo,
            boolean includeInternal) {
        this.client = client;
        this.result = result;
        this.receiver = null;
        this.origin = origin;
        this.name = name;
        this.appInfo = appInfo;
        this.includeInternal = includeInternal;
    }

    /**
     * With this constructor result is null, so run() builds a bundle for the receiver.
     */
    public qk1(AuthWebDialogFragment client, String origin, String name, zzq appInfo, boolean includeInternal,
            l0_2 receiver) {
        this.client = client;
        this.result = null;
        this.receiver = receiver;
        this.origin = origin;
        this.name = name;
        this.appInfo = appInfo;
        this.includeInternal = includeInternal;
    }

    private void logError(Object value, String message) {
        LogChannel log = ((EventLogger) client.logger).logChannel;
        EventLogger.ensureEnabled(log);
        log.error.logWith(value, message);
    }

    private List query() throws RemoteException {
        EventService service = client.service;
        if (service == null) {
            logError(origin, "Failed to get user properties; not connected to service");
            return null;
        }
        List properties = service.getUserPropertiesForApp(origin, name, includeInternal, appInfo);
        // Reached only when the service call returned; a null service or a thrown RemoteException
        // skips it.
        client.onSent();
        return properties;
    }

    @Override
    public void run() {
        if (result != null) {
            // notify() needs the reference's monitor, so the set and the wake-up both happen
            // inside this block.
            synchronized (result) {
                try {
                    result.set(query());
                } catch (RemoteException | RuntimeException e) {
                    logError(e, "Failed to get user properties");
                } finally {
                    // This sits in finally so the waiter wakes even on failure; it then finds null
                    // if no service was bound, or the old value if the call threw.
                    result.notify();
                }
            }
            return;
        }
        // The bundle is sent even on failure, just without the "r" key.
        Bundle bundle = new Bundle();
        try {
            List properties = query();
            if (properties != null) {
                // The list is copied because putParcelableArrayList takes an ArrayList, not any
                // List.
                bundle.putParcelableArrayList("r", new ArrayList(properties));
            }
        } catch (RemoteException | RuntimeException e) {
            logError(e, "Failed to get user properties");
        }
        try {
            receiver.A0(bundle);
        } catch (RemoteException e) {
            logError(e, "Failed to return user properties");
        }
    }
}
