/*
 * Cache key type with two nested memberless interfaces; equals returns true for the same instance
 * and false for null or an object of another runtime class.
 */
package com.elvovia.ad.internal.cache;

public final class CacheKey {

    public interface KeyObserver {}

    public interface KeyListener {}

    @Override
    public final boolean equals(Object tmp) {
        if (this == tmp) return true;
        if (tmp == null || this.getClass() != tmp.getClass()) return false;

        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
