/*
 * Holds three fixed int arrays, of two, two and fourteen values, as shared static constants; the
 * extra set runs in consecutive ascending order. Being final fixes only each array reference, not
 * its elements.
 */
package jp.veltador.dallaren;

public abstract class ThemeAttributeIds {

    public static final int[] primaryAttrs = new int[]{
            2130968730,
            2130968731
    };

    public static final int[] secondaryAttrs = new int[]{
            2130969085,
            2130969303
    };

    public static final int[] extraAttrs = new int[]{
            2130969385,
            2130969386,
            2130969387,
            2130969388,
            2130969389,
            2130969390,
            2130969391,
            2130969392,
            2130969393,
            2130969394,
            2130969395,
            2130969396,
            2130969397,
            2130969398
    };
}
