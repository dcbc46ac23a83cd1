/* Stand-in for Lottie (LottieAnimationView): the app calls its members by other names than the
 * served library's and reaches into its drawable, so it stands here. It renders no frames: an
 * animation runs for the length its JSON gives, so the app's end listeners fire as they would.
 * g is the drawable, m the user actions taken, c() plays. */
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.HashSet;
import java.util.Set;

public class LottieAnimationView extends ImageView {
    public final y_2 g = new y_2();
    public final Set<j_2> m = new HashSet<>();

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimation(int rawRes) {
        g.setComposition(getContext(), rawRes);
    }

    /** Plays the animation from its start. */
    public void c() {
        m.add(j_2.PLAY_OPTION);
        g.c.start();
    }
}
