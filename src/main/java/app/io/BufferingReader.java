package app.io;

import java.io.IOException;

/**
 * Reads its source in large chunks, so the many small reads of a frame parser cost one read of
 * the source each time the buffer runs dry.
 */
public final class BufferingReader implements ByteReader {
    private final ByteReader source;
    private final byte[] buffer = new byte[8192];
    private int position;
    private int limit;

    public BufferingReader(ByteReader source) {
        this.source = source;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (position == limit) {
            int n = source.read(buffer, 0, buffer.length);
            if (n == -1) {
                return -1;
            }
            position = 0;
            limit = n;
        }
        int count = Math.min(len, limit - position);
        System.arraycopy(buffer, position, b, off, count);
        position += count;
        return count;
    }
}
