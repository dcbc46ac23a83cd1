/*
 * The byte array is copied on the way in and on the way out, so no caller can change a chunk after
 * it is made. Because equals and hashCode go by content, chunks work as map or set keys.
 */
package buffer;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** An immutable run of bytes, compared by content, such as a header name or value. */
public final class ByteChunk {
    private final byte[] data;

    public ByteChunk(byte[] data) {
        this.data = data.clone();
    }

    public static ByteChunk encodeUtf8(String text) {
        return new ByteChunk(text.getBytes(StandardCharsets.UTF_8));
    }

    public int size() {
        return data.length;
    }

    public byte getByte(int index) {
        return data[index];
    }

    public byte[] toByteArray() {
        return data.clone();
    }

    public String utf8() {
        return new String(data, StandardCharsets.UTF_8);
    }

    /** The same bytes with ASCII capitals made small; other bytes stay. */
    public ByteChunk toLowercase() {
        byte[] lower = data.clone();
        boolean changed = false;
        for (int i = 0; i < lower.length; i++) {
            if (lower[i] >= 'A' && lower[i] <= 'Z') {
                // Adding 'a' - 'A' (32) maps 'A'..'Z' onto 'a'..'z'. Bytes outside that range,
                // including those of multi-byte UTF-8 characters, are left as they are.
                lower[i] = (byte) (lower[i] + ('a' - 'A'));
                changed = true;
            }
        }
        // A chunk with no capitals is returned as itself, with no new copy; "Content-Type" yields
        // a new chunk "content-type".
        return changed ? new ByteChunk(lower) : this;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteChunk && Arrays.equals(data, ((ByteChunk) other).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        return utf8();
    }
}
