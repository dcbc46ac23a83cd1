package app.animation;

import java.util.Collections;
import java.util.List;

/** An animated point of an animation layer, such as its anchor: its keyframes in time order. */
public final class AnimatedValue {
    public final List<Object> keyframes;

    public AnimatedValue(List<Object> keyframes) {
        this.keyframes = Collections.unmodifiableList(keyframes);
    }
}
