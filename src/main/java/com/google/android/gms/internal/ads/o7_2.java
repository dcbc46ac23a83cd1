package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/** Whether the device is online, read again each time the system reports a connectivity change. */
public final class o7_2 {
    /** The main thread's handler, on which the state is read. */
    public static final Handler o = new Handler(Looper.getMainLooper());

    private final ConnectivityManager connectivity;
    public boolean online;

    public o7_2(Context context) {
        connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Reads whether an active network is connected. */
    public void d() {
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        online = info != null && info.isConnected();
    }
}
