package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM with a caller's nonce. With prependNonce the nonce is put before the sealed data, so
 * that the reader finds it there.
 */
public final class q41 {
    private final SecretKeySpec key;
    private final boolean prependNonce;

    public q41(byte[] key, boolean prependNonce) throws GeneralSecurityException {
        if (key.length != 16 && key.length != 32) {
            throw new GeneralSecurityException("Invalid AES key size: " + key.length);
        }
        this.key = new SecretKeySpec(key, "AES");
        this.prependNonce = prependNonce;
    }

    /** Seals the data, authenticating the associated data with it: its cipher text followed by the 16-byte tag. */
    public byte[] a(byte[] nonce, byte[] data, byte[] associatedData) throws GeneralSecurityException {
        if (nonce.length != 12) {
            throw new GeneralSecurityException("nonce length must be 12 bytes");
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, nonce));
        if (associatedData != null) {
            cipher.updateAAD(associatedData);
        }
        byte[] sealed = cipher.doFinal(data);
        if (!prependNonce) {
            return sealed;
        }
        byte[] out = new byte[nonce.length + sealed.length];
        System.arraycopy(nonce, 0, out, 0, nonce.length);
        System.arraycopy(sealed, 0, out, nonce.length, sealed.length);
        return out;
    }
}
