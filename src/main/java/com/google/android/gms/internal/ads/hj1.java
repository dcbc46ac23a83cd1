package com.google.android.gms.internal.ads;

import android.media.MediaCodec;

/**
 * One input buffer waiting to be queued to a codec: its index (a), the size of its data (b), the
 * crypto info of an encrypted buffer (c), its presentation time in microseconds (d) and its
 * flags (e). Used ones go back to jj1.g.
 */
public final class hj1 {
    public int a;
    public int b;
    public final MediaCodec.CryptoInfo c = new MediaCodec.CryptoInfo();
    public long d;
    public int e;
}
