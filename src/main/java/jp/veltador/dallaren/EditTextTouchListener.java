/*
 * Touch handler for a multi-line text field on one of five screens, picked by kind. While the
 * chosen screen's field has focus, each touch first asks the parent view not to intercept the
 * gesture, so a scrolling parent cannot take over drags inside the field. A masked action of 8
 * (MotionEvent.ACTION_SCROLL) lets the parent intercept again and reports the event as handled.
 * Without focus the method returns false and the touch is dispatched as usual.
 */
package jp.veltador.dallaren;

import android.view.MotionEvent;
import android.view.View;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;

public final class EditTextTouchListener implements View.OnTouchListener {

    /**
     * Chooses the screen: 0 DeleteAccountActivity, 1 MemoPhoneActivity, 2 ReportActivity, 3
     * SimplePostReviewActivity, and any other value UralaPostReviewActivity. The activity passed
     * in must be that type, or the cast in onTouch throws ClassCastException.
     */
    public final int kind;
    public final SubHierarchyActivity activity;

    public EditTextTouchListener(SubHierarchyActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean handled;

        switch (this.kind) {
            case 0:
                if (!((DeleteAccountActivity) this.activity).commentEdit.hasFocus()) {
                    return false;
                }
                // Sent before the action is checked, so every touch on the focused field,
                // ACTION_DOWN included, stops parent interception for the rest of that gesture.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Masking with 255 keeps only the action code and drops the pointer index bits, so
                // a scroll event from any pointer compares equal to 8.
                if ((event.getAction() & 255) != 8) {
                    // Returning false lets the view's own touch handling run for all other
                    // actions.
                    handled = false;
                } else {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    handled = true;
                }
                return handled;
            case 1:
                if (!((MemoPhoneActivity) this.activity).memoEditText.hasFocus()) {
                    return false;
                }
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & 255) != 8) {
                    handled = false;
                } else {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    handled = true;
                }
                return handled;
            case 2:
                if (!((ReportActivity) this.activity).reportEditText.hasFocus()) {
                    return false;
                }
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & 255) != 8) {
                    handled = false;
                } else {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    handled = true;
                }
                return handled;
            case 3:
                if (!((SimplePostReviewActivity) this.activity).reviewCommentEdit.hasFocus()) {
                    return false;
                }
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & 255) != 8) {
                    handled = false;
                } else {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    handled = true;
                }
                return handled;
            default:
                if (!((UralaPostReviewActivity) this.activity).commentEdit.hasFocus()) {
                    return false;
                }
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & 255) != 8) {
                    handled = false;
                } else {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    handled = true;
                }
                return handled;
        }
    }
}
