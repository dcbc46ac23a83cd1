/*
 * Provides a shared integer id array of length zero.
 */
package app.res.empty;

public abstract class EmptyIds {
    public static final int[] ids = {};
}
