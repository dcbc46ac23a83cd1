/*
 * Static slots for one instance and a default string, plus a map.
 */
package app.billing;

import java.util.HashMap;

public final class ValueStore {
    public static String defaultValue = "";
    public static ValueStore instance;
    public final HashMap entries = new HashMap();
}
