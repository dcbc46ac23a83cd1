/*
 * Only kind 2 handles touches; any other kind returns false, so the view's own handling goes on.
 * For kind 2, every event first goes to the view's scale detector, and then the matrix's current
 * translation is read. Down, move and up then drive a one-finger drag, using the view's lastTouch,
 * startTouch and touchEventMode. The matrix is set back on the view after every event.
 */
package listener;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import jp.veltador.dallaren.uitems.CroppedImageView;

/**
 * Touch listener whose kind picks what a touch drives: 2 pans a zoomed CroppedImageView within its
 * edges (the view's scale listener does the pinch), and a tap that hardly moved is a click.
 */
public final class TouchListener implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    public TouchListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 2: {
                CroppedImageView view = (CroppedImageView) target;
                // The pinch runs first, so the translation read next already includes any zoom
                // change.
                view.scaleDetector.onTouchEvent(event);
                view.imageMatrix.getValues(view.matrixValues);
                float x = view.matrixValues[Matrix.MTRANS_X];
                float y = view.matrixValues[Matrix.MTRANS_Y];
                float touchX = event.getX();
                float touchY = event.getY();
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        view.lastTouch.set(touchX, touchY);
                        view.startTouch.set(touchX, touchY);
                        // Mode 1 means dragging. A pointer going up resets it to 0, so after a
                        // pinch the drag stops until the next down.
                        view.touchEventMode = 1;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (view.touchEventMode == 1) {
                            // The content may move only along an axis where it overflows the
                            // view, and never past [-overflow, 0].
                            float dx = Math.round(view.scrollRangeX * view.zoom) < view.viewWidth ? 0
                                    : clamp(x, touchX - view.lastTouch.x, view.overflowX);
                            float dy = Math.round(view.scrollRangeY * view.zoom) < view.viewHeight ? 0
                                    : clamp(y, touchY - view.lastTouch.y, view.overflowY);
                            view.imageMatrix.postTranslate(dx, dy);
                            // Moves the reference point so the next move is measured from here,
                            // not from the down point.
                            view.lastTouch.set(touchX, touchY);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        view.touchEventMode = 0;
                        // It counts as a click only if the finger ends within 3 px of the down
                        // point on both axes.
                        if (Math.abs(touchX - view.startTouch.x) < 3 && Math.abs(touchY - view.startTouch.y) < 3) {
                            view.performClick();
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        view.touchEventMode = 0;
                        break;
                    default:
                        break;
                }
                view.setImageMatrix(view.imageMatrix);
                view.invalidate();
                // Consumes the event so the view keeps getting the moves and the up of this
                // gesture.
                return true;
            }
            default:
                return false;
        }
    }

    /** The part of delta that keeps position + delta within [-overflow, 0]. */
    static float clamp(float position, float delta, float overflow) {
        // Example with overflow 200 and position -50: delta +80 gives 30, which is above 0, so 50
        // is returned to stop at 0. Delta -170 gives -220, so -150 is returned to stop at -200.
        float moved = position + delta;
        if (moved > 0) {
            return -position;
        }
        if (moved < -overflow) {
            return -(position + overflow);
        }
        return delta;
    }
}
