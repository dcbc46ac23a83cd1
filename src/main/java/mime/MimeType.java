/*
 * of rejects blank types and types that contain a quote, comma or semicolon, and then stores the
 * type trimmed and lower-cased. toString appends the charset parameter only when a charset was
 * given.
 */
package mime;

import java.nio.charset.Charset;
import java.util.Locale;

/** The media type of a request body part, with its charset when it has one. */
public final class MimeType {
    public static final MimeType BINARY = new MimeType("application/octet-stream", null);

    public final String mimeType;
    public final Charset charset;

    private MimeType(String mimeType, Charset charset) {
        this.mimeType = mimeType;
        this.charset = charset;
    }

    public static MimeType of(String mimeType, Charset charset) {
        if (mimeType == null || mimeType.trim().isEmpty()) {
            throw new IllegalArgumentException("MIME type may not be empty");
        }
        for (char c : mimeType.toCharArray()) {
            if (c == '"' || c == ',' || c == ';') {
                throw new IllegalArgumentException("MIME type may not contain reserved characters");
            }
        }
        // For example, " Text/Plain " becomes "text/plain", and with UTF-8 its toString is
        // "text/plain; charset=UTF-8".
        return new MimeType(mimeType.trim().toLowerCase(Locale.ROOT), charset);
    }

    @Override
    public String toString() {
        return charset == null ? mimeType : mimeType + "; charset=" + charset.name();
    }
}
