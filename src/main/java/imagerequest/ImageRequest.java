package imagerequest;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * The options of one image request: which options are set (b, a bit each), whether a
 * transformation may be added (p), and the scale strategy and transformation chosen for the view.
 */
public class ImageRequest implements Cloneable {
    /** The bit of b that is set once a transformation is chosen. */
    public static final int TRANSFORMATION = 2048;

    public int b;
    public boolean p = true;
    public boolean transformationRequired;
    public DownsampleStrategy strategy;
    public Transformation<Bitmap> transformation;

    /** Whether the option bit flag is set in fields. */
    public static boolean checkSize(int fields, int flag) {
        return (fields & flag) != 0;
    }

    /** Scales with strategy while decoding and then applies transformation. */
    public ImageRequest f(DownsampleStrategy strategy, Transformation<Bitmap> transformation) {
        this.strategy = strategy;
        this.transformation = transformation;
        this.b |= TRANSFORMATION;
        return this;
    }

    @Override
    public ImageRequest clone() {
        try {
            return (ImageRequest) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
