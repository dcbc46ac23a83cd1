package app.tornevo;

/**
 * One step of an encoding history: each token points back at the one before it, so a CostState
 * carries the whole output built so far without copying it.
 */
public abstract class Token {
    public static final Token EMPTY = new BitsToken(null, 0, 0);

    public final Token previous;

    protected Token(Token previous) {
        this.previous = previous;
    }
}
