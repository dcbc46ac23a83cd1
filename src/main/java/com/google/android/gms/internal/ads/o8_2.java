package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

/** Writes the values of remote calls into their parcels. */
public final class o8_2 {
    private o8_2() {
    }

    /** A 0 for none, or a 1 followed by the parcelable. */
    public static void c(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
