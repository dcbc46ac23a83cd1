/*
 * Scroll and mode steps for the Urala review screen, run through Runnable by the keyboard
 * visibility listener. Whatever the type, the holder's activity must be an
 * UralaPostReviewActivity.
 */
package jp.veltador.dallaren;

import android.widget.ScrollView;

import app.util.ImageLoader;

public final class PostReviewScrollRunnable implements Runnable {
    public final int type;
    public final KeyboardVisibilityListener holder;

    public PostReviewScrollRunnable(KeyboardVisibilityListener keyboardVisibilityListener, int type) {
        this.type = type;
        this.holder = keyboardVisibilityListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        KeyboardVisibilityListener keyboardVisibilityListener = this.holder;
        switch (type) {
            case 0:
                UralaPostReviewActivity uralaPostReviewActivity = (UralaPostReviewActivity) keyboardVisibilityListener.activity;
                ScrollView scrollView = uralaPostReviewActivity.scrollView;
                // Type 0 scrolls to 84dp below the top of the review block. With the block at 600
                // px and a density of 2, 84dp is 168 px, so the scroll y is 768.
                int top = uralaPostReviewActivity.findViewById(R.id.postReviewLl).getTop();
                scrollView.scrollTo(0, ImageLoader.dpToPx(84, (UralaPostReviewActivity) keyboardVisibilityListener.activity) + top);
                return;
            case 1:
                ((UralaPostReviewActivity) keyboardVisibilityListener.activity).scrollView.fullScroll(130);
                return;
            default:
                ((UralaPostReviewActivity) keyboardVisibilityListener.activity).setEditMode(false);
                return;
        }
    }
}
