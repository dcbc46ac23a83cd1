package com.google.android.gms.internal.measurement;

/** The values of the upload limit flags: b is the largest upload, in bytes. */
public final class i7_2 {
    public static final Flag b = new Flag("measurement.upload.max_batch_size", 65536L);
}
