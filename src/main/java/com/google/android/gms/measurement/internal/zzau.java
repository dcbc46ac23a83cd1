/*
 * Carries one logged event through a parcel: its name, parameters, origin and time, each written
 * under its own safe-parcel field id, from 2 to 5.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A logged event: its name, parameters, origin and time. */
public final class zzau extends AbstractSafeParcelable {
    public final String name;
    public final Bundle params;
    public final String origin;
    public final long timestamp;

    public zzau(String name, Bundle params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The field ids, not the order of the calls, name each field to a safe-parcel reader, so
        // changing an id changes what a reader finds.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, name, false);
        SafeParcelWriter.writeBundle(parcel, 3, params, false);
        SafeParcelWriter.writeString(parcel, 4, origin, false);
        // The long has no null option and is always written, unlike the string and bundle fields,
        // where false leaves out a null value.
        SafeParcelWriter.writeLong(parcel, 5, timestamp);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
