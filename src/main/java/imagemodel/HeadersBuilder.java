package imagemodel;

import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.LazyHeaders;

/** Collects the request headers of an image URL; the image library's header builder does the work. */
public final class HeadersBuilder {
    private final LazyHeaders.Builder builder = new LazyHeaders.Builder();

    public HeadersBuilder add(String name, String value) {
        builder.addHeader(name, value);
        return this;
    }

    public Headers build() {
        return builder.build();
    }
}
