package imagetarget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/** Shows a loaded image in an ImageView: kind 0 takes a bitmap, 1 a drawable. */
public class ViewTarget extends ImageViewTarget<Object> {
    private final int kind;

    public ViewTarget(ImageView view, int kind) {
        super(view);
        this.kind = kind;
    }

    @Override
    protected void setResource(Object resource) {
        if (kind == 0) {
            view.setImageBitmap((Bitmap) resource);
        } else {
            view.setImageDrawable((Drawable) resource);
        }
    }
}
