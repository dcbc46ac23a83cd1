/*
 * Animator listener for a Lottie view whose behaviour depends on kind. Kind 0 acts only at start:
 * it disables the favorite button on the activity of the FavoriteClickListener owner and posts a
 * NewUserTutorialRunnable to run 500 ms later. Every other kind acts only at end, replacing the
 * view's content with a fixed drawable.
 */
package jp.veltador.dallaren;

import android.animation.Animator;
import android.os.Handler;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieAnimatorListener implements Animator.AnimatorListener {

    public final int kind;
    public final LottieAnimationView animationView;
    /**
     * Read only for kind 0, where it must be a FavoriteClickListener.
     */
    public final Object owner;

    public LottieAnimatorListener(Object owner, LottieAnimationView animationView, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.animationView = animationView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.kind) {
            case 0:
                return;
            default:
                this.animationView.setImageResource(R.drawable.profile_albacoco_sakusei_torokastreve);
                return;
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (this.kind) {
            case 0:
                ((FavoriteClickListener) this.owner).activity.favoriteButton.setEnabled(false);
                // new Handler() binds to the calling thread's Looper, so this start callback must
                // run on a thread that has one, such as the main thread.
                new Handler().postDelayed(new NewUserTutorialRunnable(this, 3), 500);
                return;
            default:
                return;
        }
    }
}
