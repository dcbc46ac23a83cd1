package a6;

/** String building helpers. */
public final class k_2 {
    private k_2() {
    }

    /** A builder holding first, then second. */
    public static StringBuilder v(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
