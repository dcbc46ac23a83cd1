package app.encoding;

import java.io.Serializable;

/**
 * Turns a value into the bytes that carry it and back, for values that travel as text.
 */
public interface e1_2 {
    byte[] e(Serializable value);

    String h(byte[] bytes);
}
