/*
 * Keeps the live bytes in data from head for size bytes. Reads and moves advance head. When a
 * write finds no room left at the tail, ensure first slides the live bytes back to index 0, and it
 * grows the array only if the bytes still would not fit.
 */
package app.io;

import java.util.Arrays;

/**
 * A growable queue of bytes: written at the tail, read and moved from the head. size is the count
 * of bytes it holds.
 */
public final class Buffer2 implements ByteReader {
    public long size;
    private byte[] data = new byte[256];
    private int head;

    private void ensure(int extra) {
        int used = (int) size;
        if (head + used + extra <= data.length) {
            return;
        }
        // If the array can hold used+extra at all, it is reused and only compacted. Otherwise it
        // grows to the larger of double its length and the exact need. Example: length 256, head
        // 200, size 50, extra 10 → 260 > 256 but 256 ≥ 60, so the 50 bytes move to index 0.
        byte[] next = data.length >= used + extra ? data : Arrays.copyOf(data, Math.max(data.length * 2, used + extra));
        // arraycopy behaves as if it copied through a temporary array, so it can shift bytes down
        // within the same array.
        System.arraycopy(data, head, next, 0, used);
        data = next;
        head = 0;
    }

    public Buffer2 writeByte(int b) {
        ensure(1);
        data[head + (int) size] = (byte) b;
        size++;
        return this;
    }

    public Buffer2 write(byte[] source, int offset, int byteCount) {
        ensure(byteCount);
        System.arraycopy(source, offset, data, head + (int) size, byteCount);
        size += byteCount;
        return this;
    }

    public Buffer2 write(ByteBlock block) {
        byte[] bytes = block.toByteArray();
        return write(bytes, 0, bytes.length);
    }

    /** Moves byteCount bytes from the head of source to the tail of this buffer. */
    public void write(Buffer2 source, int byteCount) {
        if (byteCount < 0 || byteCount > source.size) {
            throw new IllegalArgumentException("byteCount " + byteCount + " of " + source.size);
        }
        // Bytes are copied from source's head before that head moves forward, and a bad byteCount
        // is rejected before anything is copied.
        write(source.data, source.head, byteCount);
        source.head += byteCount;
        source.size -= byteCount;
    }

    @Override
    public int read(byte[] b, int off, int len) {
        if (size == 0) {
            // An empty buffer reports -1, the end of the source, instead of 0.
            return -1;
        }
        int count = (int) Math.min(len, size);
        System.arraycopy(data, head, b, off, count);
        head += count;
        size -= count;
        return count;
    }

    public byte[] readByteArray() {
        // Reads every byte that is held, which leaves the buffer empty with size 0.
        byte[] bytes = new byte[(int) size];
        read(bytes, 0, bytes.length);
        return bytes;
    }
}
