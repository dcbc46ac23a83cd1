package com.google.android.gms.internal.ads;

import java.io.EOFException;

/** A media input read in order that waits for data. */
public interface da_2 {
    void b(byte[] target, int offset, int length) throws EOFException, InterruptedException;
}
