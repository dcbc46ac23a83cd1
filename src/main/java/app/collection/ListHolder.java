package app.collection;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a list that starts empty with room for the given number of items.
 */
public final class ListHolder {
    public final List items;

    public ListHolder(int capacity) {
        this.items = new ArrayList(capacity);
    }
}
