package b8;

import com.google.zxing.common.BitMatrix;

/** A drawn barcode: the dark and light modules of its matrix. */
public final class b {
    public final BitMatrix matrix;

    public b(BitMatrix matrix) {
        this.matrix = matrix;
    }
}
