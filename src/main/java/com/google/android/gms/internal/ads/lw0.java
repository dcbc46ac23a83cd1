package com.google.android.gms.internal.ads;

import android.os.IBinder;

/** The binder proxy of the attestation service; code 2 sends it a request. */
public final class lw0 extends m8_2 {
    public lw0(IBinder remote) {
        super(remote, "com.google.android.gms.gass.internal.IGassService");
    }
}
