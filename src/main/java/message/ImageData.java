package message;

import android.graphics.Bitmap;

/** The image of an in-app message: its URL and, once loaded, its bitmap. */
public final class ImageData {
    public final Bitmap bitmap;
    public final String imageUrl;

    public ImageData(Bitmap bitmap, String imageUrl) {
        this.bitmap = bitmap;
        this.imageUrl = imageUrl;
    }
}
