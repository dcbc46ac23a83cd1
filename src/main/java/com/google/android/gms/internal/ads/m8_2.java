package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Calls a remote service through its binder (c), under the service's interface name (d). */
public class m8_2 implements IInterface {
    public final IBinder c;
    public final String d;

    public m8_2(IBinder remote, String descriptor) {
        this.c = remote;
        this.d = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return c;
    }

    /** A parcel for a call, headed by the interface name. */
    public Parcel M() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(d);
        return parcel;
    }

    /** Sends parcel as call code without waiting for a reply, then recycles it. */
    public void u1(Parcel parcel, int code) {
        try {
            c.transact(code, parcel, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw new IllegalStateException("The service is gone", e);
        } finally {
            parcel.recycle();
        }
    }
}
