package com.google.android.gms.internal.play_billing;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** The client side of the in-app billing service: writes calls into parcels and sends them. */
public class g3_2 implements i3_2 {
    public static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    private final IBinder remote;

    public g3_2(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A parcel for a call's arguments, starting with the service's name. */
    public final Parcel M() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    /** Sends the call and returns the reply, after checking it for an exception. */
    public final Parcel L0(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
