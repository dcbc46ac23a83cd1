/* Stand-in for Play services app set ID (zza), whose served artifact clashes with the app's own
 * classes: the request for an app set ID, the SDK version and the calling package, sent as a
 * parcel. */
package com.google.android.gms.appset;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zza extends AbstractSafeParcelable {
    private final String version;
    private final String clientAppPackageName;

    public zza(String version, String clientAppPackageName) {
        this.version = version;
        this.clientAppPackageName = clientAppPackageName;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, version, false);
        SafeParcelWriter.writeString(parcel, 2, clientAppPackageName, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
