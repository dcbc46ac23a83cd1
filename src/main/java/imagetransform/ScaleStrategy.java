package imagetransform;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/** How a large image is scaled down while decoding, named after the view's scale type. */
public final class ScaleStrategy {
    /** Fills the view; the image may be cropped. */
    public static final DownsampleStrategy CROP = DownsampleStrategy.CENTER_OUTSIDE;
    /** Fits inside the view, never scaled up. */
    public static final DownsampleStrategy INSIDE = DownsampleStrategy.CENTER_INSIDE;
    /** Fits inside the view, scaled up or down. */
    public static final DownsampleStrategy FIT = DownsampleStrategy.FIT_CENTER;

    private ScaleStrategy() {
    }
}
