package app.util;

import android.graphics.PointF;

/**
 * Shared scratch values of the animation drawing code, which runs on the UI thread only.
 */
public final class GeometryUtils {
    public static final PointF SHARED_POINT = new PointF();

    private GeometryUtils() {
    }
}
