/*
 * Holds a fixed, publicly shared array of two integer ids.
 */
package app.click;

public abstract class StyleIds {
    public static final int[] ids = {
            2130969287,
            2130969292
    };
}
