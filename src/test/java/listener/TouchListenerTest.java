/*
 * Sets up a CroppedImageView at twice zoom in a 100 by 100 view, with 100 of horizontal overflow
 * and none vertically. It then sends touch events to its TouchListener and reads the translation
 * from the image matrix. touch builds each event at the current uptime and recycles it afterward.
 * translation picks the x and y offsets out of the matrix's nine values.
 */
package listener;

import static org.junit.Assert.assertEquals;

import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import jp.veltador.dallaren.uitems.CroppedImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Dragging a zoomed cropped image moves it only as far as its overflow allows. */
@RunWith(RobolectricTestRunner.class)
public class TouchListenerTest {

    private static void touch(CroppedImageView view, TouchListener listener, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        listener.onTouch(view, event);
        event.recycle();
    }

    private static float[] translation(CroppedImageView view) {
        float[] values = new float[9];
        view.imageMatrix.getValues(values);
        return new float[] {values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]};
    }

    @Test
    public void dragIsClampedToTheOverflowAndFitsAxisStaysPut() {
        CroppedImageView view = new CroppedImageView(RuntimeEnvironment.getApplication(), null);
        TouchListener listener = new TouchListener(view, 2);
        // The matrix starts from identity, so each asserted translation is the drag offset itself.
        view.imageMatrix.reset();
        view.viewWidth = 100;
        view.viewHeight = 100;
        view.zoom = 2;
        view.scrollRangeX = 100;
        view.scrollRangeY = 40;
        view.overflowX = 100;
        view.overflowY = 0;

        touch(view, listener, MotionEvent.ACTION_DOWN, 50, 50);
        // Moving from 50,50 to 20,80 is a drag of -30 in x and +30 in y; x follows to -30, while y
        // stays 0 because overflowY is 0.
        touch(view, listener, MotionEvent.ACTION_MOVE, 20, 80);
        assertEquals(-30f, translation(view)[0], 0.01f);
        assertEquals(0f, translation(view)[1], 0.01f);

        // At -200 the drag would pass -100, so x is held at minus overflowX.
        touch(view, listener, MotionEvent.ACTION_MOVE, -200, 80);
        assertEquals(-100f, translation(view)[0], 0.01f);

        // At 400 the drag would be positive, so x is held at 0.
        touch(view, listener, MotionEvent.ACTION_MOVE, 400, 80);
        assertEquals(0f, translation(view)[0], 0.01f);
        touch(view, listener, MotionEvent.ACTION_UP, 400, 80);
        // After ACTION_UP, touchEventMode is back to 0.
        assertEquals(0, view.touchEventMode);
    }
}
