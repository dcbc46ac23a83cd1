package app.support;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;

/**
 * A fixed copy of a list: later changes to the source do not reach it, and it cannot be changed.
 */
public class ListWrapper extends AbstractList {
    private final ArrayList items;

    public ListWrapper(Collection source) {
        this.items = new ArrayList(source);
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
