package imagemodel;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;

/** An image URL loaded with the given request headers; the image library's URL model does the work. */
public class UrlWithHeaders extends GlideUrl {
    public UrlWithHeaders(String url, Headers headers) {
        super(url, headers);
    }
}
