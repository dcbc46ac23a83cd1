package m6;

/**
 * How values are written as JSON: the indent of nested lines (empty for one line), whether null
 * members are written, whether HTML characters are escaped, and whether lenient JSON is allowed.
 */
public final class d {
    public final String a;
    public final boolean b;
    public final boolean c;
    public final boolean d;

    public d(String indent, boolean serializeNulls, boolean htmlSafe, boolean lenient) {
        this.a = indent;
        this.b = serializeNulls;
        this.c = htmlSafe;
        this.d = lenient;
    }
}
