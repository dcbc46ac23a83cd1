package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

/** Seals data with a key and a nonce. */
public interface f51 {
    byte[] e(byte[] key, byte[] nonce, byte[] data, byte[] associatedData) throws GeneralSecurityException;
}
