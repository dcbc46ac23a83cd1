/* Stand-in for Lottie (LottieValueAnimator): the animator behind the drawable; a adds a listener
 * and i removes them all. */
package com.airbnb.lottie.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;

public class LottieValueAnimator extends ValueAnimator {
    public LottieValueAnimator() {
        setFloatValues(0f, 1f);
    }

    public void a(Animator.AnimatorListener listener) {
        addListener(listener);
    }

    public void i() {
        removeAllListeners();
    }
}
