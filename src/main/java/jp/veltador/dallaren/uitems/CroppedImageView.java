/*
 * An image view that scales its bitmap so that the image's shorter side fills the view, centres
 * it, and records the offsets, scroll range and overflow that zooming needs. The scale detector
 * and the touch listener are both given this view, and the fields are public, so state written by
 * onMeasure is reachable from them. setImageBitmap records the bitmap size that onMeasure divides
 * by, so a bitmap has to be set before measuring.
 */
package jp.veltador.dallaren.uitems;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import listener.TouchListener;

import app.gesture.CroppedImageScaleListener;

public class CroppedImageView extends AppCompatImageView {
    public CroppedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        {
            super.setClickable(true);

            this.scaleDetector = new ScaleGestureDetector(context, new CroppedImageScaleListener(this));
            this.imageMatrix.setTranslate(1.0f, 1.0f);
            // Sized for the nine entries of a 3×3 Matrix.
            this.matrixValues = new float[9];
            this.setImageMatrix(this.imageMatrix);
            // MATRIX scale type makes the view draw through imageMatrix instead of fitting the
            // image itself.
            this.setScaleType(ScaleType.MATRIX);

            this.setOnTouchListener(new TouchListener(this, 2));
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Fit to screen.
        this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Example: a 500×1000 bitmap in a 1080×1920 view fits the width, so scale = 1080/500 =
        // 2.16 and the image becomes 1080×2160.
        float scale = this.imageWidth < this.imageHeight ?
                this.viewWidth / this.imageWidth :
                this.viewHeight / this.imageHeight;
        // setScale replaces the whole matrix, which drops the translate set in the constructor.
        this.imageMatrix.setScale(scale, scale);
        this.setImageMatrix(this.imageMatrix);
        // Each measure pass resets zoom to minZoom.
        this.zoom = this.minZoom;

        { // Center the image
            float redundantYSpace = this.viewHeight - (scale * this.imageHeight);
            float redundantXSpace = this.viewWidth - (scale * this.imageWidth);

            // A negative offset centres an image larger than the view; in the example offsetY =
            // (1920 − 2160)/2 = −120, so 120 px are cropped at top and bottom.
            this.offsetY = redundantYSpace / 2;
            this.offsetX = redundantXSpace / 2;

            this.imageMatrix.postTranslate(this.offsetX, this.offsetY);

            // Since offset = (view − scaled)/2, this equals the scaled image size: 1080 wide and
            // 2160 high in the example.
            this.scrollRangeX = this.viewWidth - (this.offsetX * 2);
            this.scrollRangeY = this.viewHeight - (this.offsetY * 2);

            {
                float currentImageWidth = this.viewWidth * this.zoom;
                float currentImageHeight = this.viewHeight * this.zoom;

                // At zoom 1 this reduces to the scaled size minus the view size: overflowY = 2160
                // − 1920 = 240 and overflowX = 0 in the example.
                this.overflowX = (currentImageWidth - this.viewWidth)
                        - ((2 * this.offsetX) * this.zoom);

                this.overflowY = (currentImageHeight - this.viewHeight)
                        - (this.offsetY * 2) * this.zoom;
            }

            this.setImageMatrix(this.imageMatrix);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);

        // A null bitmap leaves the previous sizes in place.
        if (bitmap != null) { // 読み込み時に寸法も更新。
            this.imageWidth = bitmap.getWidth();
            this.imageHeight = bitmap.getHeight();
        }
    }

    public final Matrix imageMatrix = new Matrix();

    // Remember some things for zooming
    public final PointF lastTouch = new PointF();
    public final PointF startTouch = new PointF();
    public ScaleGestureDetector scaleDetector;

    public final float minZoom = 1.0f;
    public float maxZoom = 3.0f;

    public float viewWidth;
    public float viewHeight;
    public float imageWidth;
    public float imageHeight;
    public float offsetY;
    public float offsetX;
    public float zoom = 1.0f;
    public float[] matrixValues;

    public float scrollRangeX;
    public float scrollRangeY;
    public float overflowX;
    public float overflowY;

    public int touchEventMode = 0;

    public void setMaxZoom(float max) {
        this.maxZoom = max;
    }
}
