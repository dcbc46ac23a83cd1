package app.keys;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The JSON keys an animation parser looks for in one object, in a fixed order so a key can be
 * matched by its position.
 */
public final class ListHolder {
    public final List<String> names;

    private ListHolder(String[] names) {
        this.names = Collections.unmodifiableList(Arrays.asList(names.clone()));
    }

    public static ListHolder of(String... names) {
        return new ListHolder(names);
    }
}
