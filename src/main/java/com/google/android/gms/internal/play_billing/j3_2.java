package com.google.android.gms.internal.play_billing;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads an optional parcelable from a reply: a 0 flag means none was written. */
public final class j3_2 {
    /** Loaded with the class; the billing client reads it only to load this class first. */
    public static final int a = 0;

    private j3_2() {
    }

    public static Parcelable a(Parcel parcel, Parcelable.Creator<?> creator) {
        return parcel.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(parcel);
    }
}
