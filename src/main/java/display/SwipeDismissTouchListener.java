package display;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the user swipe a view sideways; past half its width (or on a fast fling) it leaves and
 * the callback is told, otherwise it springs back.
 */
public class SwipeDismissTouchListener implements View.OnTouchListener {
    /** Told when the view was swiped away. */
    public interface DismissCallbacks {
        void onDismiss(View view);
    }

    protected final View view;
    protected final DismissCallbacks callbacks;
    private float downX;
    private boolean swiping;

    public SwipeDismissTouchListener(View view, DismissCallbacks callbacks) {
        this.view = view;
        this.callbacks = callbacks;
    }

    /** Moves the view (or its window) by dx. */
    protected void setTranslation(float dx) {
        view.setTranslationX(dx);
    }

    protected float getTranslation() {
        return view.getTranslationX();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                swiping = false;
                return false;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downX;
                if (Math.abs(dx) > 8f) {
                    swiping = true;
                }
                if (swiping) {
                    setTranslation(dx);
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_UP: {
                if (!swiping) {
                    return false;
                }
                float dx = event.getRawX() - downX;
                int width = Math.max(1, view.getWidth());
                if (Math.abs(dx) > width / 2f) {
                    setTranslation(dx > 0 ? width : -width);
                    callbacks.onDismiss(view);
                } else {
                    setTranslation(0f);
                }
                swiping = false;
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                setTranslation(0f);
                swiping = false;
                return false;
            default:
                return false;
        }
    }
}
