/*
 * Pairs an app id with a user property and writes both into a parcel in the safe-parcel format,
 * under field ids 2 and 3.
 */
package com.google.android.gms.measurement.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A conditional user property: the app id b it belongs to and the property d_3. */
public final class zzac extends AbstractSafeParcelable {
    public final String b;
    public final zzlk d_3;

    public zzac(String b, zzlk d_3) {
        this.b = b;
        this.d_3 = d_3;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The header's start is kept so that finishObjectHeader can write the object's total
        // length once its fields are in.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, b, false);
        // The property goes in as a nested parcelable; with false, a null property is left out of
        // the parcel rather than recorded.
        SafeParcelWriter.writeParcelable(parcel, 3, d_3, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
