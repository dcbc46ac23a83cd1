package app.encoding;

/** A stream that takes the value a passes to it. */
public interface s0_2 {
    void a(s8.t value);
}
