/*
 * Editor action handler for the review screens' input. When the keyboard's done action fires, the
 * screen recomputes its gift state and the event is consumed; other actions are left to the
 * framework. Type 0 serves SimplePostReviewActivity, and every other type serves
 * UralaPostReviewActivity.
 */
package jp.veltador.dallaren;

import android.view.KeyEvent;
import android.widget.TextView;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;

public final class PostReviewEditorActionListener implements TextView.OnEditorActionListener {
    public final int type;
    public final SubHierarchyActivity activity;

    public PostReviewEditorActionListener(SubHierarchyActivity subHierarchyActivity, int type) {
        this.type = type;
        this.activity = subHierarchyActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        int type = this.type;
        SubHierarchyActivity subHierarchyActivity = this.activity;
        switch (type) {
            case 0: {
                // actionId is masked with 255 so only the action bits are compared and any flag
                // bits are ignored.
                int action = actionId & 255;
                // 6 is the IME "done" action
                if (action == 6) {
                    SimplePostReviewActivity simplePostReviewActivity = (SimplePostReviewActivity) subHierarchyActivity;
                    int noScore = SimplePostReviewActivity.DEFAULT_MODE;
                    simplePostReviewActivity.updateGiftState();
                    // Returning true marks the action as handled, so the editor's default handling
                    // of done is not run.
                    return true;
                }
                return false;
            }
            default: {
                int action = actionId & 255;
                if (action == 6) {
                    UralaPostReviewActivity uralaPostReviewActivity = (UralaPostReviewActivity) subHierarchyActivity;
                    int noScore = UralaPostReviewActivity.NO_SCORE;
                    uralaPostReviewActivity.updateGiftState();
                    return true;
                }
                // Actions other than done return false and keep the framework's default handling.
                return false;
            }
        }
    }
}
