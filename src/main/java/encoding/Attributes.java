/*
 * An immutable string-keyed map with value equality. The with method builds a new instance holding
 * one added or replaced entry and leaves the original unchanged.
 */
package encoding;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Key-value attributes attached to addresses and connections. */
public final class Attributes {
    public static final Attributes EMPTY = new Attributes(Collections.emptyMap());

    private final Map<String, Object> values;

    public Attributes(Map<String, Object> values) {
        // The copy keeps the caller's map from changing this instance after construction.
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }

    public Object get(String key) {
        return values.get(key);
    }

    public Attributes with(String key, Object value) {
        // An existing key gets the new value; for example, {a=1}.with("a", 2) gives {a=2}, while
        // the original still holds {a=1}.
        Map<String, Object> copy = new HashMap<>(values);
        copy.put(key, value);
        return new Attributes(copy);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Attributes && values.equals(((Attributes) other).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
