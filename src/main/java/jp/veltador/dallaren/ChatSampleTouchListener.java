/*
 * Tracks a touch from its down point in raw screen coordinates. Moving 10 px or more on either
 * axis hides the activity's overlay, and every lift triggers the overlay's click, whether or not
 * the finger moved.
 */
package jp.veltador.dallaren;

import android.view.MotionEvent;
import android.view.View;

public final class ChatSampleTouchListener implements View.OnTouchListener {

    public final FortuneTellingHistoriesChatSampleActivity activity;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, used as the origin for move distances.
     */
    public float downX, downY;

    public ChatSampleTouchListener(FortuneTellingHistoriesChatSampleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getRawX();
                downY = event.getRawY();
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                float deltaX = event.getRawX() - downX;
                float deltaY = event.getRawY() - downY;

                // 一定以上動いた場合
                if (Math.abs(deltaX) < 10.0F && Math.abs(deltaY) < 10.0F) {
                    return true;
                } else {
                    activity.hideOverlay();
                    return true;
                }
            }
            case MotionEvent.ACTION_UP: {
                activity.overlay.performClick();
                return true;
            }
        }
        // Other actions, such as ACTION_CANCEL, are not consumed.
        return false;
    }

}
