package com.google.android.gms.internal.ads;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Hashes the text of a word window into the bytes sent for it: the first four bytes of its MD5. */
public final class be {
    public byte[] b(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            byte[] head = new byte[4];
            System.arraycopy(digest, 0, head, 0, 4);
            return head;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
