package bytes;

import resource.RecyclableBuffer;

/** Encoded bytes as a resource; there is nothing to give back on recycle. */
public class BytesResource implements RecyclableBuffer {
    private final byte[] bytes;

    public BytesResource(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException("Bytes must not be null");
        }
        this.bytes = bytes;
    }

    @Override
    public Object get() {
        return bytes;
    }

    @Override
    public int getSize() {
        return bytes.length;
    }

    @Override
    public void recycle() {
    }
}
