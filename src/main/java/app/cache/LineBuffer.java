package app.cache;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Collects the bytes of a line that spans several buffer fills of a {@link LineReader}.
 * A trailing carriage return is dropped when the line is turned into a string.
 */
public final class LineBuffer extends ByteArrayOutputStream {
    public final LineReader reader;

    /**
     * Drops one trailing CR (byte 13). For example, "ab\r" with count 3 gives length 2. This also
     * covers a CR that ended one buffer fill while the LF began the next.
     */
    @Override
    public final String toString() {
        int size = this.count;
        int length = size > 0 && this.buf[size - 1] == 13 ? size - 1 : size;
        try {
            return new String(this.buf, 0, length, this.reader.charset.name());
        }
        catch (UnsupportedEncodingException unsupportedEncodingException) {
            // The name comes from an existing Charset object, so this is not expected.
            throw new AssertionError(unsupportedEncodingException);
        }
    }
    public LineBuffer(LineReader reader, int size) {
        super(size);
        this.reader = reader;
    }
}
