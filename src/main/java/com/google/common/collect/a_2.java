/*
 * Wraps another list iterator and forwards each read and move to it, while the Guava superclass
 * keeps remove, set and add refusing changes.
 */
package com.google.common.collect;

import java.util.ListIterator;

/** A list iterator that refuses changes to the list it walks. */
public final class a_2 extends UnmodifiableListIterator<Object> {
    /**
     * The position lives in the wrapped iterator, so next and previous here move it directly.
     */
    private final ListIterator<Object> iterator;

    public a_2(ListIterator<Object> iterator) {
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }

    @Override
    public boolean hasPrevious() {
        return iterator.hasPrevious();
    }

    @Override
    public Object previous() {
        return iterator.previous();
    }

    @Override
    public int nextIndex() {
        return iterator.nextIndex();
    }

    @Override
    public int previousIndex() {
        return iterator.previousIndex();
    }
}
