package image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Takes a loaded image that no view shows; the image library's target does the loading. */
public abstract class ImageTarget extends CustomTarget<Object> {
    /** Called with the loaded image. */
    public abstract void onResult(Object result);

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
        onResult(resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
