/*
 * An immutable pair of an ad video player's speed and pitch, compared field by field.
 */
package com.google.android.gms.internal.ads;

/**
 * An ad video player's playback parameters: speed and pitch.
 */
public final class d9_2 {
    public final float speed;
    public final float pitch;

    public d9_2(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof d9_2)) {
            return false;
        }
        d9_2 parameters = (d9_2) other;
        return speed == parameters.speed && pitch == parameters.pitch;
    }

    @Override
    public int hashCode() {
        // Speed is weighted by 31 and both floats enter as raw bits, so swapping speed and pitch
        // changes the hash.
        return 31 * Float.floatToIntBits(speed) + Float.floatToIntBits(pitch);
    }
}
