package textutil;

/** Counts the characters of a name as the user sees them: a character outside the basic plane counts once. */
public final class TextCounter {
    private TextCounter() {
    }

    public static int count(String text) {
        return text == null ? 0 : text.codePointCount(0, text.length());
    }
}
