package com.google.android.gms.internal.ads;

/** The network type reported with the offline ad signals. */
public enum kg {
    UNSPECIFIED,
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    DISCONNECTED,
    SUSPENDED;

    /** The number the state is sent under. */
    public int zza() {
        return ordinal();
    }
}
