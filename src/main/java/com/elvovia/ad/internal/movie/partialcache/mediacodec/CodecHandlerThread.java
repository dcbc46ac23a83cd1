/*
 * Groups a HandlerThread and a Handler in public fields that this class never assigns itself.
 */
package com.elvovia.ad.internal.movie.partialcache.mediacodec;

import android.os.Handler;
import android.os.HandlerThread;

public final class CodecHandlerThread implements MediaCodecListener {
    public HandlerThread thread;
    public Handler handler;
}
