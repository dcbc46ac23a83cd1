/*
 * Touch handler for the history process screen. Type 0 shows the keyboard when a finger lifts off
 * the view. Any other type calls closeAllMenus on a tap, but not after a real scroll. The tap test
 * keeps its state in the activity's touchMoved and touchStartY fields, written on down and move
 * and read on release. Both branches return false, so the view still receives the event.
 */
package jp.veltador.dallaren;

import android.view.MotionEvent;
import android.view.View;

public final class FortuneTellingHistoryTouchListener implements View.OnTouchListener {
    public final int type;
    public final FortuneTellingHistoryProcessActivity activity;

    public FortuneTellingHistoryTouchListener(FortuneTellingHistoryProcessActivity fortuneTellingHistoryProcessActivity, int type) {
        this.type = type;
        this.activity = fortuneTellingHistoryProcessActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int type = this.type;
        FortuneTellingHistoryProcessActivity fortuneTellingHistoryProcessActivity = this.activity;
        switch (type) {
            case 0: {
                int defaultFlags = FortuneTellingHistoryProcessActivity.DEFAULT_FLAGS;
                fortuneTellingHistoryProcessActivity.getClass();
                // Action 1 is MotionEvent.ACTION_UP.
                if (motionEvent.getAction() == 1) {
                    fortuneTellingHistoryProcessActivity.setKeyboardVisible(true);
                    return false;
                }
                return false;
            }
            default: {
                int defaultFlags = FortuneTellingHistoryProcessActivity.DEFAULT_FLAGS;
                fortuneTellingHistoryProcessActivity.getClass();
                // ACTION_DOWN (0) starts a gesture: clear the moved flag and remember where it
                // began vertically.
                if (motionEvent.getAction() == 0) {
                    fortuneTellingHistoryProcessActivity.touchMoved = false;
                    fortuneTellingHistoryProcessActivity.touchStartY = motionEvent.getY();
                }
                // ACTION_MOVE (2) marks the gesture as moved, however small the movement.
                if (motionEvent.getAction() == 2) {
                    fortuneTellingHistoryProcessActivity.touchMoved = true;
                }
                if (motionEvent.getAction() == 1) {
                    // A release counts as a tap unless the finger moved 5px or more
                    if (!fortuneTellingHistoryProcessActivity.touchMoved || (fortuneTellingHistoryProcessActivity.touchMoved && Math.abs(motionEvent.getY() - fortuneTellingHistoryProcessActivity.touchStartY) < 5.0f)) {
                        fortuneTellingHistoryProcessActivity.closeAllMenus();
                    }
                    // The flag is cleared on every release.
                    fortuneTellingHistoryProcessActivity.touchMoved = false;
                    return false;
                }
                return false;
            }
        }
    }
}
