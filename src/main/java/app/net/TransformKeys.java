/*
 * Holds the parsed transform properties, along with the effect key and the name and value keys.
 */
package app.net;

import app.animation.AnimatedValue;
import app.keyframe.KeyframeValue;
import app.keys.ListHolder;

public final class TransformKeys {
    public static final ListHolder EFFECT_NAMES = ListHolder.of("ef");
    public static final ListHolder NAME_VALUE_KEYS = ListHolder.of("nm", "v");
    public KeyframeValue opacity;
    public KeyframeValue rotation;
    public KeyframeValue scale;
    public AnimatedValue anchor;
    public KeyframeValue position;
}
