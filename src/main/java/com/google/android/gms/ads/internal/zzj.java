/*
 * Immutable settings for a full-screen ad overlay: six flags and a volume, fixed in the
 * constructor and read through public final fields.
 */
package com.google.android.gms.ads.internal;

/** How a full-screen ad's overlay is shown, as handed to the overlay. */
public final class zzj {
    public final boolean volumeSet;
    public final boolean screenAvailable;
    public final boolean muted;
    /**
     * Stored as given, with no range check, and kept separate from muted.
     */
    public final float volume;
    public final boolean immersive;
    public final boolean customClose;
    public final boolean closeDisabled;

    public zzj(boolean volumeSet, boolean screenAvailable, boolean muted, float volume, boolean immersive,
            boolean customClose, boolean closeDisabled) {
        this.volumeSet = volumeSet;
        this.screenAvailable = screenAvailable;
        this.muted = muted;
        this.volume = volume;
        this.immersive = immersive;
        this.customClose = customClose;
        this.closeDisabled = closeDisabled;
    }
}
