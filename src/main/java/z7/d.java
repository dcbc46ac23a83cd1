package z7;

import java.util.Map;

import b8.b;

/** Draws a barcode of the given contents and format as a matrix of the given size. */
public interface d {
    b d(String contents, a_2 format, int width, int height, Map<Object, Object> hints);
}
