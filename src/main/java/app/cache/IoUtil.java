package app.cache;

import java.nio.charset.Charset;

/**
 * Settings shared by the disk cache's readers: the cache's journal is plain ASCII.
 */
public final class IoUtil {
    public static final Charset CHARSET = Charset.forName("US-ASCII");

    private IoUtil() {
    }
}
