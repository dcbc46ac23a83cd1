/*
 * Reads only the scheme from the URL text and keeps the text exactly as given, so equality and
 * hashing compare the whole string, case included.
 */
package okhttp3;

import java.net.URI;

/** A parsed http or https URL; a is its scheme, in lower case. */
public final class r_2 {
    public final String a;
    private final String url;

    public r_2(String url) {
        // URI.create throws IllegalArgumentException on malformed text, and a string with no
        // scheme part gives null here.
        String scheme = URI.create(url).getScheme();
        if (scheme == null) {
            throw new IllegalArgumentException("Expected URL scheme 'http' or 'https' but no colon was found");
        }
        // Locale.ROOT keeps the lowering the same under any default locale.
        this.a = scheme.toLowerCase(java.util.Locale.ROOT);
        this.url = url;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof r_2 && ((r_2) other).url.equals(url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        return url;
    }
}
