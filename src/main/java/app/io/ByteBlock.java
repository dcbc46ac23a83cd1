/*
 * Wraps a byte array that is copied when the block is built and again when it is handed out, so no
 * outside array can change its bytes. equals and hashCode compare content, so blocks with the same
 * bytes work as the same map key.
 */
package app.io;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * An immutable run of bytes, such as a header name or value.
 */
public class ByteBlock {
    private final byte[] data;

    public ByteBlock(byte[] data) {
        // Cloning here means later changes to the caller's array do not show through.
        this.data = data.clone();
    }

    public static ByteBlock encodeUtf8(String text) {
        return new ByteBlock(text.getBytes(StandardCharsets.UTF_8));
    }

    public final int size() {
        return data.length;
    }

    public final byte getByte(int index) {
        return data[index];
    }

    public final byte[] toByteArray() {
        return data.clone();
    }

    /** The same bytes with ASCII upper-case letters made lower-case, as header names are compared. */
    public final ByteBlock normalized() {
        byte[] lower = data.clone();
        for (int i = 0; i < lower.length; i++) {
            // Only ASCII A–Z change. The bytes of multi-byte UTF-8 characters are negative as Java
            // bytes, so they never fall in this range.
            if (lower[i] >= 'A' && lower[i] <= 'Z') {
                lower[i] = (byte) (lower[i] + ('a' - 'A'));
            }
        }
        return new ByteBlock(lower);
    }

    public final String utf8() {
        return new String(data, StandardCharsets.UTF_8);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof ByteBlock && Arrays.equals(data, ((ByteBlock) other).data);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        return utf8();
    }
}
