/*
 * Base for content bodies that rejects a null content type through ImageLoader.checkNotNull and
 * keeps it as a public final field.
 */
package app.content;

import mime.MimeType;

import app.util.ImageLoader;

public abstract class AbstractContentBody implements ContentBody {
    public final MimeType contentType;

    public AbstractContentBody(final MimeType contentType) {
        ImageLoader.checkNotNull(contentType, "Content type");
        this.contentType = contentType;
    }
}
