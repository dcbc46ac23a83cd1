package com.google.android.gms.measurement.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Which app a measurement call is about: b is its app id, x the consent it reports, if any. */
public final class zzq extends AbstractSafeParcelable {
    public final String b;
    public String x;

    public zzq(String b) {
        this.b = b;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, b, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
