package com.google.android.gms.internal.measurement;

import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

/**
 * Three small holders in one class, told apart by kind: the builder of one product's purchase
 * parameters (c the product details, d_3 the offer token), the per-key write locks of the disk
 * cache (kind 6: c the entries by key, d_3 the entry factory), and the messenger of a bound
 * service (c a Messenger, or d_3 the raw binder of a service that is no platform messenger).
 */
public final class l3_2 {
    public final int kind;
    public Object c;
    public Object d_3;

    public l3_2() {
        this.kind = 0;
    }

    public l3_2(int kind) {
        this.kind = kind;
        if (kind == 6) {
            this.c = new HashMap<String, f0.Entry>();
            this.d_3 = new f0.EntryFactory();
        }
    }

    public l3_2(IBinder binder) throws RemoteException {
        this.kind = 1;
        if ("android.os.IMessenger".equals(binder.getInterfaceDescriptor())) {
            this.c = new Messenger(binder);
        } else {
            this.d_3 = binder;
        }
    }

    /**
     * Kind 6: gives back the lock of a key after a put. The entry leaves the map once nobody holds
     * it, and its lock is released last, outside the map's monitor.
     */
    public void r(String key) {
        f0.Entry entry;
        synchronized (this) {
            entry = (f0.Entry) ((Map) c).get(key);
            if (entry == null || entry.refCount < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + key);
            }
            entry.refCount--;
            if (entry.refCount == 0) {
                ((Map) c).remove(key);
            }
        }
        entry.lock.unlock();
    }
}
