/*
 * Animation listener whose start, repeat and end callbacks all do nothing; the int given to the
 * constructor is ignored.
 */
package jp.veltador.dallaren;

import android.view.animation.Animation;

public final class EmptyAnimationListener implements Animation.AnimationListener {
    public EmptyAnimationListener(int i) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
