/*
 * Holds a codec buffer index as a value object whose equality and hash code depend only on that
 * int, so equal indexes match in hash-based collections.
 */
package com.elvovia.ad.internal.movie.partialcache.mediacodec;

import java.nio.ByteBuffer;

public final class BufferIndex {
    public final int index;

    public BufferIndex(int bufferIndex, ByteBuffer buffer) {
        index = bufferIndex;
    }

    @Override
    public final boolean equals(Object o) {
        return o != null
                && o instanceof BufferIndex
                && this.index == ((BufferIndex) o).index;
    }

    @Override
    public final int hashCode() {
        return index;
    }
}
