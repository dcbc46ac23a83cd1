/* Stand-in for Google Pay (CallbackInput; play-services-wallet is not served): a callback's input
 * as parcelled between Google Pay and the app. */
package com.google.android.gms.wallet.callback;

import android.os.Parcel;
import android.os.Parcelable;

public final class CallbackInput implements Parcelable {
    public static final Creator<CallbackInput> CREATOR = new Creator<CallbackInput>() {
        @Override
        public CallbackInput createFromParcel(Parcel in) {
            return new CallbackInput(in.readInt(), in.createByteArray());
        }

        @Override
        public CallbackInput[] newArray(int size) {
            return new CallbackInput[size];
        }
    };

    public final int type;
    public final byte[] data;

    public CallbackInput(int type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type);
        out.writeByteArray(data);
    }
}
