/*
 * Animates a view's layout height between 0 and a given height in either direction, frame by
 * frame, as the Android animation system calls applyTransformation.
 */
package jp.veltador.dallaren;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class HeightAnimation extends Animation {

    public HeightAnimation(final View view, final int height, final int mode) {
        this.mode = mode;
        this.view = view;
        this.height = height;
    }

    // Mode 0 grows the view to its height; any other mode shrinks it and hides it at the end.
    @Override
    public void applyTransformation(final float interpolatedTime, final Transformation t) {
        final View v = this.view;
        final int height = this.height;
        switch (this.mode) {
        case 0:
            final ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            int n;
            if (interpolatedTime == 1.0f) {
                // On the last frame the height becomes -2 (WRAP_CONTENT) instead of the fixed
                // target, so the view keeps its natural size afterwards. Example: height 200 at
                // time 0.5 gives 100.
                n = -2;
            }
            else {
                n = (int)(height * interpolatedTime);
            }
            layoutParams.height = n;
            v.requestLayout();
            break;
        default:
            if (interpolatedTime == 1.0f) {
                // 8 is View.GONE; the last frame hides the view without resetting its height.
                v.setVisibility(8);
            }
            else {
                // Example: height 200 at time 0.25 gives 200 - 50 = 150.
                v.getLayoutParams().height = height - (int)(height * interpolatedTime);
                v.requestLayout();
            }
            break;
        }
    }

    /**
     * Returning true tells the framework that the view's bounds change during the animation.
     */
    @Override
    public boolean willChangeBounds() {
        return true;
    }

    public final int mode;
    public final View view;
    public final int height;
}
