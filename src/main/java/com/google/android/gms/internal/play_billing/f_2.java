package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Collections;

/**
 * An immutable list of the billing client: a copy of the elements it was made from, which can
 * then be read but not changed.
 */
public abstract class f_2 extends AbstractList<Object> {
    /** The iterator over the empty list. */
    public static final d c = new d(Collections.emptyList(), 0);

    private final Object[] elements;

    f_2(Object[] elements) {
        this.elements = elements;
    }

    /** A copy of the collection; null elements are refused. */
    public static f_2 k(Collection<?> collection) {
        Object[] copy = collection.toArray();
        for (int index = 0; index < copy.length; index++) {
            if (copy[index] == null) {
                throw new NullPointerException("at index " + index);
            }
        }
        return copy.length == 0 ? j_2.g : new j_2(copy);
    }

    @Override
    public final Object get(int index) {
        return elements[index];
    }

    @Override
    public final int size() {
        return elements.length;
    }

    @Override
    public final d listIterator(int index) {
        return new d(this, index);
    }
}
