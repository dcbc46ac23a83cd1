package com.google.android.gms.internal.ads;

import java.io.IOException;

/** Thrown when a media stream ends before the data it announced. */
public final class zzayd extends IOException {
    public zzayd() {
        super("Unexpected end of stream");
    }
}
