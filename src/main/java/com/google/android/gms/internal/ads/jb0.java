package com.google.android.gms.internal.ads;

import android.os.IBinder;

/**
 * Wraps the binder of a remote ad service in the interface it serves.
 */
public interface jb0 {
    Object o(IBinder binder);
}
