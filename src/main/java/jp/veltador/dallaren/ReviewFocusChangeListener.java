/*
 * Focus listener for the review comment field. Mode 0 casts the activity to
 * SimplePostReviewActivity and any other mode to UralaPostReviewActivity. In both, losing focus
 * calls updateGiftState and gaining focus changes no state. The activity must be of the type
 * matching the mode, or the cast throws.
 */
package jp.veltador.dallaren;

import android.view.View;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;

public final class ReviewFocusChangeListener implements View.OnFocusChangeListener {

    public final int mode;
    public final SubHierarchyActivity activity;

    public ReviewFocusChangeListener(SubHierarchyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        SubHierarchyActivity activity = this.activity;
        if(mode == 0){
            SimplePostReviewActivity postReviewActivity = (SimplePostReviewActivity) activity;
            int REVIEW_COMMENT_EDITTEXT_CLICKED = SimplePostReviewActivity.DEFAULT_MODE;
            if(!hasFocus){
                postReviewActivity.updateGiftState();
            } else {
                postReviewActivity.getClass();
            }
        } else {
            UralaPostReviewActivity postReviewActivity = (UralaPostReviewActivity) activity;
            int REVIEW_COMMENT_EDITTEXT_CLICKED = UralaPostReviewActivity.NO_SCORE;
            if(!hasFocus){
                postReviewActivity.updateGiftState();
            } else {
                postReviewActivity.getClass();
            }
        }
    }
}
