package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

/** The request of the attestation service: its version and the app it is for. */
public final class zzfnk implements Parcelable {
    public final int a;
    public final String b;

    public zzfnk(int version, String packageName) {
        this.a = version;
        this.b = packageName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(a);
        parcel.writeString(b);
    }
}
