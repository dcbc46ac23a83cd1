package com.google.android.gms.internal.ads;

import android.util.Base64;
import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** Collects bytes as Base64 text; d_3 is the stream they are written to. */
public final class d90 {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream(4096);
    public final Object d_3 = new Base64OutputStream(bytes, Base64.NO_WRAP | Base64.NO_PADDING);

    @Override
    public String toString() {
        try {
            ((Base64OutputStream) d_3).close();
        } catch (IOException e) {
            return "";
        }
        return bytes.toString();
    }
}
