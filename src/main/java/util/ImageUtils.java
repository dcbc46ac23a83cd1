package util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads an image from its URL into a view; the image library does the loading and caching. */
public final class ImageUtils {
    private ImageUtils() {
    }

    public static void loadImage(Context context, String url, ImageView view) {
        if (url == null || url.isEmpty()) {
            view.setImageDrawable(null);
            return;
        }
        Glide.with(context).load(url).into(view);
    }
}
