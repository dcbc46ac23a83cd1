package app.tornevo;

/**
 * A code of bitCount bits (a mode switch, a shift or a character).
 */
public final class BitsToken extends Token {
    public final int value;
    public final int bitCount;

    public BitsToken(Token previous, int value, int bitCount) {
        super(previous);
        this.value = value;
        this.bitCount = bitCount;
    }
}
