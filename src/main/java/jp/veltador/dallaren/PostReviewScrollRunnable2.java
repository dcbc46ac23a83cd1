/*
 * Deferred steps posted by KeyboardVisibilityListener for SimplePostReviewActivity: kind 0 scrolls
 * the postReviewLl view into place, 1 scrolls to the bottom, and any other value switches the
 * sending state off.
 */
package jp.veltador.dallaren;

import android.view.View;

import app.util.ImageLoader;

public final class PostReviewScrollRunnable2 implements Runnable {
    public final int kind;
    public final KeyboardVisibilityListener holder;

    public PostReviewScrollRunnable2(final KeyboardVisibilityListener holder, final int id) {
        this.kind = id;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                final SimplePostReviewActivity simple_activity = (SimplePostReviewActivity) this.holder.activity;
                final int top = simple_activity.findViewById(R.id.postReviewLl).getTop();
                // If dpToPx returns 252 and the postReviewLl view's top is 600, the view scrolls
                // to y 852.
                simple_activity.scrollContainer.scrollTo(0, ImageLoader.dpToPx(84, simple_activity) + top);
                return;
            case 1:
                ((SimplePostReviewActivity) this.holder.activity).scrollContainer.fullScroll(View.FOCUS_DOWN);
                return;
            default:
                ((SimplePostReviewActivity) this.holder.activity).setSendingState(false);
        }
    }
}
