package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;

/** Told when a Play services API client could not connect. */
public interface i_2 {
    void M(ConnectionResult result);
}
