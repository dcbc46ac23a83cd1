package app.tornevo;

/**
 * A run of byteCount raw bytes of the input, starting at start, written after a byte shift.
 */
public final class ByteRunToken extends Token {
    public final int start;
    public final int byteCount;

    public ByteRunToken(Token previous, int start, int byteCount) {
        super(previous);
        this.start = start;
        this.byteCount = byteCount;
    }
}
