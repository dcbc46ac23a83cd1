/*
 * Switches the host activity's no-internet layout between VISIBLE and GONE around an animation,
 * depending on the mode fixed at construction.
 */
package dallaren.ui.listeners;

import android.view.View;
import android.view.animation.Animation;

import jp.veltador.dallaren.extendables.IxrerexActivity;

public final class VisibilityAnimationListener implements Animation.AnimationListener {
    public final int mode;

    public final IxrerexActivity ixrerexActivity;

    public VisibilityAnimationListener(IxrerexActivity ixrerexActivity, int i) {
        this.mode = i;
        this.ixrerexActivity = ixrerexActivity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Modes other than 0 set the layout to GONE once the animation finishes, and assume
        // noInternetLayout is non-null then.
        switch (this.mode) {
            case 0:
                return;
            default:
                this.ixrerexActivity.noInternetLayout.setVisibility(8);
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Mode 0 acts as the animation begins, making the layout VISIBLE so the animation can be
        // seen; other modes do nothing here.
        switch (this.mode) {
            case 0:
                View layout = this.ixrerexActivity.noInternetLayout;
                if (layout != null) {
                    layout.setVisibility(0);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
