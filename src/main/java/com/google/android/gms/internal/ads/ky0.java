package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

/** The cipher of hybrid encryption, named by its id. */
public interface ky0 {
    byte[] a() throws GeneralSecurityException;
}
