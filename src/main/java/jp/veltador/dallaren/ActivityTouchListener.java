/*
 * Single touch listener whose int mode picks one of three screens. Mode 0 opens the history result
 * on an OmikujiAnimationActivity and never consumes the event. Mode 1 and any other mode turn the
 * touch's horizontal position into a rating on a PostReviewActivity or an UralaPostReviewActivity.
 * In the rating modes the activity field must hold the matching subclass, or the cast throws
 * ClassCastException.
 */
package jp.veltador.dallaren;

import android.view.MotionEvent;
import android.view.View;

public final class ActivityTouchListener implements android.view.View.OnTouchListener {

    /**
     * 0 selects the omikuji branch, 1 the PostReviewActivity branch, and any other value the Urala
     * branch.
     */
    public final int mode;
    public final DallaRenBaseActivity activity;

    public ActivityTouchListener(DallaRenBaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if(mode == 0){
            OmikujiAnimationActivity.openHistoryResult((OmikujiAnimationActivity)activity);
            return false;
        } else {
            boolean handled = false;
            if(mode == 1){
                PostReviewActivity activity = (PostReviewActivity) this.activity;
                int action = event.getAction();
                float x = event.getX();
                if (action == 0) {
                    // Stops parent views from intercepting the rest of this gesture once it
                    // starts, so sliding along the rating keeps reaching this listener.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    PostReviewActivity.selectScoreAt(activity, x);
                    handled = true;
                } else if (action == 2) {
                    PostReviewActivity.selectScoreAt(activity, x);
                    handled = true;
                }
                // Only action codes 0 and 2 are consumed; every other action returns false.
                return handled;
            }
            UralaPostReviewActivity activity = (UralaPostReviewActivity) this.activity;
            int action = event.getAction();
            float x = event.getX();
            if (action == 0) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                UralaPostReviewActivity.selectStarAt(activity, x);
                handled = true;
            } else if (action == 2) {
                UralaPostReviewActivity.selectStarAt(activity, x);
                handled = true;
            }
            return handled;
        }
    }
}
