/*
 * Draws its image through a matrix (MATRIX scale type) and feeds every touch to a pinch detector
 * whose listener gets this view. After each event the matrix is applied again and the view
 * redrawn. The size fields are recomputed on each size change from the current margins.
 */
package jp.veltador.dallaren.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import app.gesture.CroppedImageScaleListener;

/**
 * An image view that zooms with a pinch between minScale and maxScale; the content stays within
 * the view's edges less the margins.
 */
public class CroppedImageView extends AppCompatImageView {
    public final Matrix matrix = new Matrix();
    public final float[] matrixValues = new float[9];
    public final ScaleGestureDetector scaleDetector;
    public float currentScale = 1f;
    public float minScale = 1f;
    public float maxScale = 3f;
    public float viewWidth;
    public float viewHeight;
    public float contentWidth;
    public float contentHeight;
    public float marginX;
    public float marginY;
    public float maxTranslateX;
    public float maxTranslateY;
    /** 2 while a pinch is under way, else 0. */
    public int touchMode;

    public CroppedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new CroppedImageScaleListener(this));
        // With MATRIX scale type, only the image matrix decides where and how large the image is
        // drawn.
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        viewWidth = width;
        viewHeight = height;
        // Margins are read only here, so they must be set before the view is laid out. For
        // example, a width of 1080 with marginX 40 gives a contentWidth of 1000.
        contentWidth = width - 2 * marginX;
        contentHeight = height - 2 * marginY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Only ACTION_UP ends the pinch mode; other events leave touchMode as the detector's
        // listener set it.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            touchMode = 0;
        }
        setImageMatrix(matrix);
        invalidate();
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
