package callback;

import android.widget.ImageView;

/**
 * What happens after an image load into a view, by kind: 15 is a chat avatar, which is shown on
 * success and hidden when it could not be loaded.
 */
public class ImageLoadCallback implements com.squareup.picasso.Callback {
    public final Object owner;
    public final ImageView imageView;
    public final int kind;

    public ImageLoadCallback(Object owner, ImageView imageView, int kind) {
        this.owner = owner;
        this.imageView = imageView;
        this.kind = kind;
    }

    @Override
    public void onSuccess() {
        imageView.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void onError(Exception error) {
        if (kind == 15) {
            imageView.setImageDrawable(null);
            imageView.setVisibility(android.view.View.GONE);
        }
    }
}
