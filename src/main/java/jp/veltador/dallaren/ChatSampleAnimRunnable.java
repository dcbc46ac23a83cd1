/*
 * Drives the chat sample overlay on a timer. Mode 0 hides the overlay. Any other mode shows the
 * tooltip background, animates it and the chat guide, then posts a mode-0 instance that hides the
 * overlay five seconds later.
 */
package jp.veltador.dallaren;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Handler;
import android.view.View;

public final class ChatSampleAnimRunnable implements Runnable {
    public final int mode;
    public final FortuneTellingHistoriesChatSampleActivity activity;

    public ChatSampleAnimRunnable(FortuneTellingHistoriesChatSampleActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Only 0 is singled out, so every other mode value takes the show-and-animate path.
        switch (mode) {
            case 0:
                activity.hideOverlay();
                break;

            default:
                activity.tooltipBackground.setVisibility(View.VISIBLE);
                // The background is made visible first so the scale animation to 1.0 on both axes
                // can be seen over 900 ms; it grows from whatever scale the view holds now.
                ObjectAnimator bgAnim = ObjectAnimator.ofPropertyValuesHolder(activity.tooltipBackground, PropertyValuesHolder.ofFloat("scaleX", 1.0f), PropertyValuesHolder.ofFloat("scaleY", 1.0f));
                bgAnim.setDuration(900);
                bgAnim.start();

                ObjectAnimator guideAnim = ObjectAnimator.ofFloat(activity.chatGuide, "translationY", -20f);
                guideAnim.setDuration(900);
                guideAnim.start();

                final Handler scrollHandler = new Handler();
                // The hide step runs 5000 ms after the animations start, on the looper of the
                // thread that created this Handler.
                scrollHandler.postDelayed(new ChatSampleAnimRunnable(activity, 0), 5000);
                break;
        }
    }
}
