package h0;

/** Turns the bytes of a byte-array model into the data a loader gives, of class b(). */
public interface DataConverter {
    Class b();

    Object k(byte[] bytes);
}
