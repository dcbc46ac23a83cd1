package urls;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Parses a URL, alone or against a base URL, keeping only http and https; parse answers SUCCESS
 * or null for a URL that can't be used.
 */
public class UrlBuilder {
    private String resolved;

    public okhttp3.q_2 parse(okhttp3.r_2 base, String input) {
        try {
            URI uri = base == null ? new URI(input.trim()) : new URI(String.valueOf(base)).resolve(input.trim());
            String scheme = uri.getScheme();
            if (scheme == null || !(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
                return null;
            }
            if (uri.getHost() == null || uri.getHost().isEmpty()) {
                return null;
            }
            if (uri.getPort() > 65535) {
                return null;
            }
            resolved = uri.normalize().toString();
            return okhttp3.q_2.SUCCESS;
        } catch (URISyntaxException | IllegalArgumentException e) {
            return null;
        }
    }

    public okhttp3.r_2 build() {
        if (resolved == null) {
            throw new IllegalStateException("no URL parsed");
        }
        return new okhttp3.r_2(resolved);
    }
}
