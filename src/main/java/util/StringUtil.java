/*
 * Joins two strings, writing "null" for a null one, so concat(null, "x") gives "nullx".
 */
package util;

/** String helpers. */
public final class StringUtil {
    private StringUtil() {
    }

    public static String concat(String first, String second) {
        return String.valueOf(first).concat(String.valueOf(second));
    }
}
