package resource;

/** A decoded resource held in memory, given back with recycle once no one uses it. */
public interface RecyclableBuffer {
    Object get();

    int getSize();

    void recycle();
}
