/*
 * Applies pinch-zoom to a cropped image view by writing that view's public zoom, limit, overflow
 * and matrix fields directly. The mode set by the constructor picks which of two view classes view
 * is cast to, and both switch branches run the same algorithm on differently named fields.
 * onScaleBegin marks the view's touch mode before the gesture's onScale calls. Each onScale clamps
 * the zoom, rescales the image matrix about the view centre or the gesture focus, and when
 * shrinking pulls the translation back inside the allowed overflow range.
 */
package app.gesture;

import android.graphics.Matrix;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import jp.veltador.dallaren.uitems.CroppedImageView;

/**
 * Pinch zoom for both cropped image views; mode 0 drives the uitems view, any other mode the view
 * package's one.
 */
public final class CroppedImageScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    /**
     * Read on every callback, so it must keep matching the class of view; a mismatch makes the
     * casts below throw ClassCastException.
     */
    public int mode;
    public final AppCompatImageView view;

    /**
     * Lets the caller pick the mode directly; the two typed constructors below fix it from the
     * view's class instead.
     */
    public CroppedImageScaleListener(AppCompatImageView view, int mode){
        super();
        this.mode = mode;
        this.view = view;
    }

    public CroppedImageScaleListener(CroppedImageView view) {
        this(view, 0);
    }

    public CroppedImageScaleListener(jp.veltador.dallaren.view.CroppedImageView view) {
        this(view, 1);
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        switch (mode){
            case 0:
                // Ratio of the current finger span to the previous one, e.g. 1.1 when the fingers
                // moved apart by a tenth.
                float scaleFactor = detector.getScaleFactor();

                // Kept so that a clamped zoom can be turned back into the exact factor that
                // reaches the limit.
                float origScale = ((CroppedImageView)view).zoom;

                ((CroppedImageView)view).zoom *= scaleFactor;

                // Clamps zoom into [minZoom, maxZoom] and rewrites the factor to match. Example:
                // zoom 2.8 times factor 1.2 gives 3.36, which maxZoom 3 clamps to 3, so the factor
                // becomes 3 / 2.8 ≈ 1.071 and the matrix scale stays in step with zoom.
                if (((CroppedImageView)view).zoom > ((CroppedImageView)view).maxZoom) {
                    ((CroppedImageView)view).zoom = ((CroppedImageView)view).maxZoom;
                    scaleFactor = ((CroppedImageView)view).maxZoom / origScale;
                } else if (((CroppedImageView)view).zoom < ((CroppedImageView)view).minZoom) {
                    ((CroppedImageView)view).zoom = ((CroppedImageView)view).minZoom;
                    // Same at the lower bound: zoom 1.05, factor 0.9 and minZoom 1 give factor 1 /
                    // 1.05 ≈ 0.952. If origScale was already at the limit, the factor becomes 1
                    // and the matrix is unchanged.
                    scaleFactor = ((CroppedImageView)view).minZoom / origScale;
                }

                ((CroppedImageView)view).overflowX = (((CroppedImageView)view).viewWidth * ((CroppedImageView)view).zoom) - ((CroppedImageView)view).viewWidth - (2 * ((CroppedImageView)view).offsetX * ((CroppedImageView)view).zoom);
                ((CroppedImageView)view).overflowY = (((CroppedImageView)view).viewHeight * ((CroppedImageView)view).zoom) - ((CroppedImageView)view).viewHeight - (2 * ((CroppedImageView)view).offsetY * ((CroppedImageView)view).zoom);

                // overflowX and overflowY, computed just above, are how far the image may be
                // shifted left and up. With viewWidth 1000, zoom 2 and offsetX 50, overflowX is
                // 2000 - 1000 - 200 = 800, so X translation is kept within [-800, 0]. When the
                // scaled scroll range fits inside the view on either axis, scaling is anchored at
                // the view centre instead of the finger focus.
                if ((((CroppedImageView)view).scrollRangeX * ((CroppedImageView)view).zoom) <= ((CroppedImageView)view).viewWidth || (((CroppedImageView)view).scrollRangeY * ((CroppedImageView)view).zoom) <= ((CroppedImageView)view).viewHeight) {
                    ((CroppedImageView)view).imageMatrix.postScale(scaleFactor, scaleFactor, ((CroppedImageView)view).viewWidth / 2, ((CroppedImageView)view).viewHeight / 2);

                    // Translation is corrected only when the factor is below 1, that is, only
                    // while shrinking.
                    if (scaleFactor < 1) {
                        ((CroppedImageView)view).imageMatrix.getValues(((CroppedImageView)view).matrixValues);
                        // getValues needs matrixValues to hold at least nine floats; MTRANS_X and
                        // MTRANS_Y give the current translation.
                        float x = ((CroppedImageView)view).matrixValues[Matrix.MTRANS_X];
                        float y = ((CroppedImageView)view).matrixValues[Matrix.MTRANS_Y];

                        if (scaleFactor < 1) {
                            // Only one axis is corrected here. If the scaled width is narrower
                            // than the view, the vertical translation is clamped; otherwise the
                            // horizontal one is. Math.round makes 999.6 count as 1000, which is
                            // not below a width of 1000.
                            if (Math.round(((CroppedImageView)view).scrollRangeX * ((CroppedImageView)view).zoom) < ((CroppedImageView)view).viewWidth) {
                                // Clamps y into [-overflowY, 0]: a value below the range is moved
                                // up to -overflowY, and a value above 0 is moved back to 0.
                                if (y < -((CroppedImageView)view).overflowY) {
                                    ((CroppedImageView)view).imageMatrix.postTranslate(0, -(y + ((CroppedImageView)view).overflowY));
                                } else if (y > 0) {
                                    ((CroppedImageView)view).imageMatrix.postTranslate(0, -y);
                                }
                            } else {
                                // Same clamp for x, into [-overflowX, 0].
                                if (x < -((CroppedImageView)view).overflowX) {
                                    ((CroppedImageView)view).imageMatrix.postTranslate(-(x + ((CroppedImageView)view).overflowX), 0);
                                } else if (x > 0) {
                                    ((CroppedImageView)view).imageMatrix.postTranslate(-x, 0);
                                }
                            }
                        }
                    }
                } else {
                    ((CroppedImageView)view).imageMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());

                    ((CroppedImageView)view).imageMatrix.getValues(((CroppedImageView)view).matrixValues);
                    // In this branch the image overflows on both axes, so the scale above was
                    // anchored at the gesture focus, keeping the point under the fingers in place;
                    // the translation is then read back for checking.
                    float x = ((CroppedImageView)view).matrixValues[Matrix.MTRANS_X];
                    float y = ((CroppedImageView)view).matrixValues[Matrix.MTRANS_Y];

                    // Here both axes are clamped independently, each into [-overflow, 0];
                    // enlarging leaves the translation as the focus-anchored scale made it.
                    if (scaleFactor < 1) {

                        if (x < -((CroppedImageView)view).overflowX){
                            ((CroppedImageView)view).imageMatrix.postTranslate(-(x + ((CroppedImageView)view).overflowX), 0);
                        } else if (x > 0){
                            ((CroppedImageView)view).imageMatrix.postTranslate(-x, 0);
                        }

                        if (y < -((CroppedImageView)view).overflowY) {
                            ((CroppedImageView)view).imageMatrix.postTranslate(0, -(y + ((CroppedImageView)view).overflowY));
                        } else if (y > 0) {
                            ((CroppedImageView)view).imageMatrix.postTranslate(0, -y);
                        }
                    }

                }

                // Returning true tells the detector the event was handled, so the next
                // getScaleFactor is measured from this event rather than accumulated.
                return true;
            // Same algorithm for the other class. currentScale, maxScale and minScale take the
            // place of zoom and its limits; marginX/Y replace offsetX/Y, maxTranslateX/Y replace
            // overflowX/Y, contentWidth/Height replace scrollRangeX/Y, and matrix replaces
            // imageMatrix.
            default:
                float scaleFactor1 = detector.getScaleFactor();

                float origScale1 = ((jp.veltador.dallaren.view.CroppedImageView)view).currentScale;

                ((jp.veltador.dallaren.view.CroppedImageView)view).currentScale *= scaleFactor1;

                // Same clamp as in case 0, rewriting the factor as limit / origScale1.
                if (((jp.veltador.dallaren.view.CroppedImageView)view).currentScale > ((jp.veltador.dallaren.view.CroppedImageView)view).maxScale) {
                    ((jp.veltador.dallaren.view.CroppedImageView)view).currentScale = ((jp.veltador.dallaren.view.CroppedImageView)view).maxScale;
                    scaleFactor1 = ((jp.veltador.dallaren.view.CroppedImageView)view).maxScale / origScale1;
                } else if (((jp.veltador.dallaren.view.CroppedImageView)view).currentScale < ((jp.veltador.dallaren.view.CroppedImageView)view).minScale) {
                    ((jp.veltador.dallaren.view.CroppedImageView)view).currentScale = ((jp.veltador.dallaren.view.CroppedImageView)view).minScale;
                    scaleFactor1 = ((jp.veltador.dallaren.view.CroppedImageView)view).minScale / origScale1;
                }

                ((jp.veltador.dallaren.view.CroppedImageView)view).maxTranslateX = (((jp.veltador.dallaren.view.CroppedImageView)view).viewWidth * ((jp.veltador.dallaren.view.CroppedImageView)view).currentScale) - ((jp.veltador.dallaren.view.CroppedImageView)view).viewWidth - (2 * ((jp.veltador.dallaren.view.CroppedImageView)view).marginX * ((jp.veltador.dallaren.view.CroppedImageView)view).currentScale);
                ((jp.veltador.dallaren.view.CroppedImageView)view).maxTranslateY = (((jp.veltador.dallaren.view.CroppedImageView)view).viewHeight * ((jp.veltador.dallaren.view.CroppedImageView)view).currentScale) - ((jp.veltador.dallaren.view.CroppedImageView)view).viewHeight - (2 * ((jp.veltador.dallaren.view.CroppedImageView)view).marginY * ((jp.veltador.dallaren.view.CroppedImageView)view).currentScale);

                // Centre-anchored when the scaled content fits the view on either axis,
                // focus-anchored otherwise.
                if ((((jp.veltador.dallaren.view.CroppedImageView)view).contentWidth * ((jp.veltador.dallaren.view.CroppedImageView)view).currentScale) <= ((jp.veltador.dallaren.view.CroppedImageView)view).viewWidth || (((jp.veltador.dallaren.view.CroppedImageView)view).contentHeight * ((jp.veltador.dallaren.view.CroppedImageView)view).currentScale) <= ((jp.veltador.dallaren.view.CroppedImageView)view).viewHeight) {
                    ((jp.veltador.dallaren.view.CroppedImageView)view).matrix.postScale(scaleFactor1, scaleFactor1, ((jp.veltador.dallaren.view.CroppedImageView)view).viewWidth / 2, ((jp.veltador.dallaren.view.CroppedImageView)view).viewHeight / 2);

                    if (scaleFactor1 < 1) {
                        ((jp.veltador.dallaren.view.CroppedImageView)view).matrix.getValues(((jp.veltador.dallaren.view.CroppedImageView)view).matrixValues);
                        float x = ((jp.veltador.dallaren.view.CroppedImageView)view).matrixValues[Matrix.MTRANS_X];
                        float y = ((jp.veltador.dallaren.view.CroppedImageView)view).matrixValues[Matrix.MTRANS_Y];

                        if (scaleFactor1 < 1) {
                            // As in case 0, a content width narrower than the view clamps y only;
                            // otherwise x only.
                            if (Math.round(((jp.veltador.dallaren.view.CroppedImageView)view).contentWidth * ((jp.veltador.dallaren.view.CroppedImageView)view).currentScale) < ((jp.veltador.dallaren.view.CroppedImageView)view).viewWidth) {
                                if (y < -((jp.veltador.dallaren.view.CroppedImageView)view).maxTranslateY) {
                                    ((jp.veltador.dallaren.view.CroppedImageView)view).matrix.postTranslate(0, -(y + ((jp.veltador.dallaren.view.CroppedImageView)view).maxTranslateY));
                                } else if (y > 0) {
                                    ((jp.veltador.dallaren.view.CroppedImageView)view).matrix.postTranslate(0, -y);
                                }
                            } else {
                                if (x < -((jp.veltador.dallaren.view.CroppedImageView)view).maxTranslateX) {
                                    ((jp.veltador.dallaren.view.CroppedImageView)view).matrix.postTranslate(-(x + ((jp.veltador.dallaren.view.CroppedImageView)view).maxTranslateX), 0);
                                } else if (x > 0) {
                                    ((jp.veltador.dallaren.view.CroppedImageView)view).matrix.postTranslate(-x, 0);
                                }
                            }
                        }
                    }
                } else {
                    ((jp.veltador.dallaren.view.CroppedImageView)view).matrix.postScale(scaleFactor1, scaleFactor1, detector.getFocusX(), detector.getFocusY());

                    ((jp.veltador.dallaren.view.CroppedImageView)view).matrix.getValues(((jp.veltador.dallaren.view.CroppedImageView)view).matrixValues);
                    float x = ((jp.veltador.dallaren.view.CroppedImageView)view).matrixValues[Matrix.MTRANS_X];
                    float y = ((jp.veltador.dallaren.view.CroppedImageView)view).matrixValues[Matrix.MTRANS_Y];

                    // Both axes are clamped into [-maxTranslate, 0] when shrinking.
                    if (scaleFactor1 < 1) {

                        if (x < -((jp.veltador.dallaren.view.CroppedImageView)view).maxTranslateX){
                            ((jp.veltador.dallaren.view.CroppedImageView)view).matrix.postTranslate(-(x + ((jp.veltador.dallaren.view.CroppedImageView)view).maxTranslateX), 0);
                        } else if (x > 0){
                            ((jp.veltador.dallaren.view.CroppedImageView)view).matrix.postTranslate(-x, 0);
                        }

                        if (y < -((jp.veltador.dallaren.view.CroppedImageView)view).maxTranslateY) {
                            ((jp.veltador.dallaren.view.CroppedImageView)view).matrix.postTranslate(0, -(y + ((jp.veltador.dallaren.view.CroppedImageView)view).maxTranslateY));
                        } else if (y > 0) {
                            ((jp.veltador.dallaren.view.CroppedImageView)view).matrix.postTranslate(0, -y);
                        }
                    }

                }

                return true;
        }
    }

    /**
     * Sets the view's touch mode field to 2 (the field is named differently in the two view
     * classes), then returns true so the detector goes on to deliver onScale for this gesture.
     */
    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        switch (mode){
            case 0:
                ((CroppedImageView)view).touchEventMode = 2;
                return true;
            default:
                ((jp.veltador.dallaren.view.CroppedImageView)view).touchMode = 2;
                return true;
        }
    }

}
