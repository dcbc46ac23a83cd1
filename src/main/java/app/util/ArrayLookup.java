/*
 * Scans the array in order for the value; two nulls match, and other items are compared with
 * equals.
 */
package app.util;

/**
 * Membership tests on small arrays.
 */
public final class ArrayLookup {
    private ArrayLookup() {
    }

    public static boolean contains(Object[] array, Object value) {
        for (Object item : array) {
            if (item == null ? value == null : item.equals(value)) {
                return true;
            }
        }
        // An empty array, or one with no match, returns false.
        return false;
    }
}
