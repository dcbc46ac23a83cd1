package com.google.android.gms.internal.measurement;

/** A measurement event as stored for upload: when it happened and its encoded bytes. */
public final class g2_2 {
    private final long timestampMillis;
    private final byte[] encoded;

    public g2_2(long timestampMillis, byte[] encoded) {
        this.timestampMillis = timestampMillis;
        this.encoded = encoded;
    }

    /** The time of the event, in milliseconds. */
    public long t() {
        return timestampMillis;
    }

    /** The size of the encoded event, in bytes. */
    public int d() {
        return encoded.length;
    }
}
