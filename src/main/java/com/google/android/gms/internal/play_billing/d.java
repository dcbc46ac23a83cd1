/*
 * Walks a list in both directions from a start position, reading only through get and size; every
 * change operation throws UnsupportedOperationException.
 */
package com.google.android.gms.internal.play_billing;

import java.util.List;
import java.util.ListIterator;

/** Walks an immutable list of the billing client, refusing changes. */
public final class d implements ListIterator<Object> {
    private final List<?> list;
    /**
     * Index of the element next() would return, while previous() reads position - 1; for a
     * three-element list started at 0, two next() calls return indexes 0 and 1 and leave position
     * at 2.
     */
    private int position;

    public d(List<?> list, int position) {
        this.list = list;
        this.position = position;
    }

    @Override
    public boolean hasNext() {
        return position < list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new java.util.NoSuchElementException();
        }
        // Post-increment returns the element at position and then moves past it.
        return list.get(position++);
    }

    @Override
    public boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new java.util.NoSuchElementException();
        }
        // Pre-decrement, so a next() followed by previous() returns the same element twice.
        return list.get(--position);
    }

    @Override
    public int nextIndex() {
        return position;
    }

    @Override
    public int previousIndex() {
        return position - 1;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException();
    }
}
