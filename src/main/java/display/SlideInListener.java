/*
 * Slides a view back into place when another animation ends. The slide-in returns translation to
 * zero and alpha to one over the platform's long animation time.
 */
package display;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Application;
import android.view.View;

/** After a view was moved outside its place, shows it and slides it back in. */
public class SlideInListener extends AnimatorListenerAdapter {
    private final View view;
    private final Application application;

    public SlideInListener(View view, Application application) {
        this.view = view;
        this.application = application;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        long duration = application.getResources().getInteger(android.R.integer.config_longAnimTime);
        // Clearing the listener keeps an earlier listener on the view's animator from being told
        // about this slide-in as well.
        view.animate().translationX(0f).translationY(0f).alpha(1.0f).setDuration(duration).setListener(null);
    }
}
