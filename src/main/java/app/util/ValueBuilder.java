package app.util;

/**
 * Collects one value for a request before its parameters are built; kind tells which request.
 */
public final class ValueBuilder {
    public final int kind;
    public String value;

    public ValueBuilder(int kind) {
        this.kind = kind;
    }
}
