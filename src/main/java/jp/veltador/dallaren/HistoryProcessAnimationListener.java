/*
 * Drives a height animation for one of three panels in FortuneTellingHistoryProcessActivity,
 * chosen by kind: 0 the stamp layout, 1 the template layout, any other value the add-menu grid.
 * Each frame writes the animator's Integer value into the panel's layout height, so the animator
 * must produce Integer values or the cast throws. When the value reaches targetHeight while
 * collapsing, the panel is hidden; the add-menu grid also swaps its button image when either
 * direction finishes.
 */
package jp.veltador.dallaren;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class HistoryProcessAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final FortuneTellingHistoryProcessActivity activity;
    /**
     * Height at the end of the animation; each frame is compared with it to detect the last one.
     */
    public final int targetHeight;
    /**
     * True when opening; only a closing run hides the panel at the end.
     */
    public final boolean expanded;

    public HistoryProcessAnimationListener(final FortuneTellingHistoryProcessActivity activity, final int targetHeight, final boolean isExpand, final int i) {
        this.kind = i;
        this.activity = activity;
        this.targetHeight = targetHeight;
        this.expanded = isExpand;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final FortuneTellingHistoryProcessActivity instance;
        switch (this.kind) {
            case 0:
                instance = this.activity;
                final int height = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = instance.stampLayout.getLayoutParams();
                layoutParams.height = height;
                // Reassigning the params requests a new layout; changing the height field alone
                // would not resize the view.
                instance.stampLayout.setLayoutParams(layoutParams);
                if (height == targetHeight && !expanded) {
                    instance.stampLayout.setVisibility(View.GONE);
                }
                return;
            case 1:
                instance = this.activity;
                final int height2 = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams2 = instance.templateLayout.getLayoutParams();
                layoutParams2.height = height2;
                instance.templateLayout.setLayoutParams(layoutParams2);
                if (height2 == targetHeight && !expanded) {
                    instance.templateLayout.setVisibility(View.GONE);
                }
                return;
            default:
                instance = this.activity;
                final int height3 = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams3 = instance.addMenuGrid.getLayoutParams();
                layoutParams3.height = height3;
                instance.addMenuGrid.setLayoutParams(layoutParams3);
                if (height3 == targetHeight) {
                    // One fixed drawable is shown when fully open, another when closed.
                    if (expanded) {
                        instance.addMenuButton.setImageResource(2131231197);
                    } else {
                        instance.addMenuGrid.setVisibility(View.GONE);
                        instance.addMenuButton.setImageResource(2131231199);
                    }
                }
        }
    }
}
