package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/** The arguments measurement is started with; i holds the default consent and event settings. */
public final class zzcl {
    public final Bundle i;

    public zzcl(Bundle i) {
        this.i = i;
    }
}
