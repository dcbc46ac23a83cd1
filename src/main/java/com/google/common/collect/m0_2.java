package com.google.common.collect;

/**
 * An immutable list, kept in the library's own immutable list; iterated through an unmodifiable
 * list iterator.
 */
public class m0_2 {
    public final ImmutableList<Object> list;

    public m0_2(ImmutableList<Object> list) {
        this.list = list;
    }

    public final a_2 listIterator(int index) {
        return new a_2(list.listIterator(index));
    }
}
