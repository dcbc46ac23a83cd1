package com.google.android.gms.internal.ads;

import java.io.IOException;

/** A media input read in order. */
public interface vn1 {
    /** Reads length bytes into target; false at the end of input when that is allowed. */
    boolean k(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;
}
