/*
 * Defines a fixed list of the four font field names.
 */
package app.net;

import app.keys.ListHolder;

public abstract class FontKeys {
    public static final ListHolder fontFields = ListHolder.of("fFamily", "fName", "fStyle", "ascent");
}
