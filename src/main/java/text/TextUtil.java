/*
 * Appends an int in decimal to a text; null text becomes "null".
 */
package text;

/** Text helpers. */
public final class TextUtil {
    private TextUtil() {
    }

    public static String concat(String text, int value) {
        return text + value;
    }
}
