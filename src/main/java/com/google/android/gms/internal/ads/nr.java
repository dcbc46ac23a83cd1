package com.google.android.gms.internal.ads;

import android.os.IBinder;

/** The binder proxy of a remote ad listener; code 7 tells it a failure code. */
public class nr extends m8_2 implements or {
    public nr(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IAdListener");
    }
}
