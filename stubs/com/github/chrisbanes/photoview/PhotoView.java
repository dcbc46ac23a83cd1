/*
 * Stand-in for the PhotoView library's zoomable image view (com.github.chrisbanes.photoview),
 * which no registry reached here serves: an ImageView that the user can zoom with a pinch and
 * reset with a double tap.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 3f;

    private final Matrix zoom = new Matrix();
    private float scale = 1f;
    private ScaleType baseScaleType = ScaleType.FIT_CENTER;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float next = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = next / scale;
                scale = next;
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyZoom();
                return true;
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setScale(1f);
                return true;
            }
        });
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = Math.max(1f, Math.min(MAX_SCALE, scale));
        zoom.reset();
        zoom.postScale(this.scale, this.scale, getWidth() / 2f, getHeight() / 2f);
        applyZoom();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != ScaleType.MATRIX) {
            baseScaleType = scaleType;
        }
        super.setScaleType(scale == 1f ? baseScaleType : ScaleType.MATRIX);
    }

    @Override
    public ScaleType getScaleType() {
        return baseScaleType;
    }

    private void applyZoom() {
        if (scale == 1f) {
            super.setScaleType(baseScaleType);
            return;
        }
        super.setScaleType(ScaleType.MATRIX);
        Matrix fitted = new Matrix();
        if (getDrawable() != null && getWidth() > 0 && getHeight() > 0) {
            android.graphics.RectF source = new android.graphics.RectF(0, 0,
                    getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            android.graphics.RectF target = new android.graphics.RectF(0, 0, getWidth(), getHeight());
            fitted.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
        }
        fitted.postConcat(zoom);
        setImageMatrix(fitted);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= tapDetector.onTouchEvent(event);
        return handled || super.onTouchEvent(event);
    }
}
