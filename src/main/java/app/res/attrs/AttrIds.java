/*
 * Holds a fixed array of five integer ids in declared order.
 */
package app.res.attrs;

public abstract class AttrIds {
    public static final int[] ids = {
            2130968758,
            2130968763,
            2130968854,
            2130969417,
            2130969524
    };
}
