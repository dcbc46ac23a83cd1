/*
 * Callable that makes one synchronous remote call on the billing service held by a b client and
 * returns the Bundle decoded from the reply. It sends the API version, that client's package name,
 * the two strings and an extras Bundle.
 */
package com.android.billingclient.api;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.play_billing.g3_2;
import com.google.android.gms.internal.play_billing.i3_2;
import com.google.android.gms.internal.play_billing.j3_2;

import app.purchase.PackageChecker;

import java.util.concurrent.Callable;

public final class a0_2 implements Callable {
    public final b b;
    public final int c;
    public final String d;
    public final String f;
    public final Bundle g;

    public a0_2(b billingClient, int apiVersion, String skuType, String sku, PackageChecker packageChecker, Bundle extraParams) {
        this.b = billingClient;
        this.c = apiVersion;
        this.d = skuType;
        this.f = sku;
        this.g = extraParams;
    }

    // Marshals the arguments into a parcel and performs remote transaction 8.
    @Override
    public final Object call() throws RemoteException {
        b billingClient = this.b;
        int apiVersion = this.c;
        String skuType = this.d;
        String sku = this.f;
        Bundle extraParams = this.g;
        i3_2 service = billingClient.g;
        String packageName = billingClient.e.getPackageName();
        g3_2 stub = (g3_2) service;
        Parcel data = stub.M();
        data.writeInt(apiVersion);
        data.writeString(packageName);
        data.writeString(skuType);
        data.writeString(sku);
        data.writeString(null);
        int unused = j3_2.a;
        // Writes 1 as the non-null marker that comes before a Parcelable in the AIDL parcel
        // layout, so extraParams must not be null here.
        data.writeInt(1);
        extraParams.writeToParcel(data, 0);
        Parcel reply = stub.L0(data, 8);
        Bundle result = (Bundle) j3_2.a(reply, Bundle.CREATOR);
        // The reply is recycled only after the Bundle has been read out of it.
        reply.recycle();
        return result;
    }
}
