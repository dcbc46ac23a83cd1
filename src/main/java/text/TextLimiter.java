package text;

/** Cuts text to a maximum length, after trimming it; null stays null. */
public final class TextLimiter {
    private TextLimiter() {
    }

    public static String limit(int maxLength, String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        return trimmed.length() > maxLength ? trimmed.substring(0, maxLength) : trimmed;
    }
}
