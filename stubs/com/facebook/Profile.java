/* Stand-in for Facebook Login (Profile), a sign-in service: b_3 is the user id. */
package com.facebook;

import android.os.Parcel;
import android.os.Parcelable;

public final class Profile implements Parcelable {
    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel in) {
            return new Profile(in.readString());
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };

    public final String b_3;

    public Profile(String id) {
        this.b_3 = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only the id goes in; Facebook's Profile also parcels names and URIs.
        out.writeString(b_3);
    }
}
