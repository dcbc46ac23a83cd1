package app.util;

public abstract class HashUtils {

    /**
     * Computes hash code from item and previous hash code
     */
    public static int hashCombine(String item, int prevHashCode, int factor) {
        int hash = item.hashCode();
        return ((hash + prevHashCode) * factor);
    }
}
