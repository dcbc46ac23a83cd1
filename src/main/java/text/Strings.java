package text;

/** String helpers. */
public final class Strings {
    private Strings() {
    }

    /** Joins the parts; a null part is written as "null". */
    public static String concat(Object... parts) {
        StringBuilder out = new StringBuilder();
        for (Object part : parts) {
            out.append(part);
        }
        return out.toString();
    }
}
