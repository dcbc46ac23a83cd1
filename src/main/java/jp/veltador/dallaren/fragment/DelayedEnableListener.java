/*
 * Animator listener for a Lottie view: when the animation starts, it disables the view and, one
 * second later, runs a task built from this listener. The kind value picks which task and code are
 * posted. The end, cancel and repeat callbacks do nothing.
 */
package jp.veltador.dallaren.fragment;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import app.api.CompletionCallback;

public final class DelayedEnableListener implements Animator.AnimatorListener {
    /**
     * Holds the constructor's CompletionCallback as a plain Object; no method in this class calls
     * it.
     */
    public final Object listener;
    public final LottieAnimationView animationView;
    public final int kind;

    public DelayedEnableListener(CompletionCallback completionCallback, LottieAnimationView lottieAnimationView, int kind) {
        this.kind = kind;
        this.listener = completionCallback;
        this.animationView = lottieAnimationView;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        int kind = this.kind;
        View view = this.animationView;
        switch (kind) {
            case 0:
                view.setEnabled(false);
                // new Handler() binds to the current thread's Looper, so the task runs one second
                // later on the thread that started the animation. Disabling the view first keeps
                // it from taking input during that wait.
                new Handler().postDelayed(new com.android.billingclient.api.d0_2(this, 29), 1000L);
                return;
            case 1:
                view.setEnabled(false);
                new Handler().postDelayed(new ViewUpdateTask(this, 12), 1000L);
                return;
            default:
                view.setEnabled(false);
                new Handler().postDelayed(new ViewUpdateTask(this, 17), 1000L);
                return;
        }
    }
}
