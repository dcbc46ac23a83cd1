/*
 * Keeps option values by name. set replaces any value under the same name and returns this for
 * chaining; get returns null for a name never set.
 */
package load;

import java.util.HashMap;
import java.util.Map;

/** Named options of one image load. */
public final class Options {
    private final Map<String, Object> values = new HashMap<>();

    public Options set(String name, Object value) {
        values.put(name, value);
        return this;
    }

    public Object get(String name) {
        return values.get(name);
    }
}
