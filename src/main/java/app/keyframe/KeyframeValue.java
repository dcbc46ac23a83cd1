package app.keyframe;

import java.util.Collections;
import java.util.List;

/**
 * An animated number of an animation layer: its keyframes in time order, or one fixed value.
 */
public final class KeyframeValue {
    public final List<Object> keyframes;

    public KeyframeValue(List<Object> keyframes) {
        this.keyframes = Collections.unmodifiableList(keyframes);
    }
}
