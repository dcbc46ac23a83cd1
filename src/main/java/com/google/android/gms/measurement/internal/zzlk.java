/*
 * A named user property whose value, of any type, goes into the parcel as its string form.
 */
package com.google.android.gms.measurement.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A user property: its name and value; a null value clears the property. */
public final class zzlk extends AbstractSafeParcelable {
    public final String name;
    public final Object value;

    public zzlk(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Returns the value as it was given, not the string that writeToParcel produces from it.
     */
    public Object c() {
        return value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, name, false);
        // String.valueOf turns, for example, the Long 5 into "5"; a null value stays null and,
        // with false, is left out of the parcel, which is how a cleared property is sent.
        SafeParcelWriter.writeString(parcel, 3, value == null ? null : String.valueOf(value), false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
