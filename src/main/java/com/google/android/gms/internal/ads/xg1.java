package com.google.android.gms.internal.ads;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

/**
 * The volume and mute state of one audio stream, read again on handler b when the system reports a
 * volume change.
 */
public final class xg1 {
    public final Handler b;
    private final AudioManager audioManager;
    private final int streamType;
    public int volume;
    public boolean muted;

    public xg1(Context context, Handler b, int streamType) {
        this.b = b;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.streamType = streamType;
    }

    /** Reads the stream's volume and mute state. */
    public void update() {
        volume = audioManager.getStreamVolume(streamType);
        muted = audioManager.isStreamMute(streamType);
    }
}
