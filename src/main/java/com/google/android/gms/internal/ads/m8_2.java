package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The proxy side of a remote interface: its binder and interface name, and one-way calls. */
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

    /** A parcel that starts with the interface name, for a call. */
    public final Parcel M() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(d);
        return parcel;
    }

    /** Makes the one-way call of the code with the parcel, then recycles it; a lost remote throws unchecked. */
    public final void u1(Parcel parcel, int code) {
        try {
            c.transact(code, parcel, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            parcel.recycle();
        }
    }
}
