package tasks;

import io.DataSource;

/**
 * A downloaded image as the image loader gets it: the body's length, the open body to read it
 * from, and whether it came from the disk cache.
 */
public final class IntentLauncher {
    public final long contentLength;
    public final DataSource source;
    public final boolean fromCache;

    public IntentLauncher(long contentLength, DataSource source, boolean fromCache) {
        this.contentLength = contentLength;
        this.source = source;
        this.fromCache = fromCache;
    }
}
