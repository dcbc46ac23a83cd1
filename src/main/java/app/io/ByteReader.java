package app.io;

import java.io.EOFException;
import java.io.IOException;

/**
 * A source of bytes read in order; the frame readers chain these, each one limiting, buffering or
 * inflating the one below it.
 */
public interface ByteReader {

    /** Reads up to len bytes into b at off; -1 at the end of the source. */
    int read(byte[] b, int off, int len) throws IOException;

    default void readFully(byte[] b) throws IOException {
        int done = 0;
        while (done < b.length) {
            int n = read(b, done, b.length - done);
            if (n == -1) {
                throw new EOFException();
            }
            done += n;
        }
    }

    /** A big-endian four-byte int. */
    default int readInt() throws IOException {
        byte[] b = new byte[4];
        readFully(b);
        return (b[0] & 0xff) << 24 | (b[1] & 0xff) << 16 | (b[2] & 0xff) << 8 | (b[3] & 0xff);
    }

    default ByteBlock readBlock(long byteCount) throws IOException {
        if (byteCount < 0 || byteCount > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("byteCount: " + byteCount);
        }
        byte[] b = new byte[(int) byteCount];
        readFully(b);
        return new ByteBlock(b);
    }
}
