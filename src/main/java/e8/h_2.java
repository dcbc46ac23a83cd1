package e8;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.oned.EAN13Writer;

import java.util.EnumMap;
import java.util.Map;

import b8.b;
import z7.a_2;
import z7.d;

/** The barcode writer of a kind (0: EAN-13), drawing with the barcode library. */
public final class h_2 implements d {
    public final int kind;

    public h_2(int kind) {
        this.kind = kind;
    }

    /** Contents that are not 12 or 13 digits, or a format other than EAN-13, are refused. */
    @Override
    public b d(String contents, a_2 format, int width, int height, Map<Object, Object> hints) {
        if (format != a_2.EAN_13) {
            throw new IllegalArgumentException("Can only encode EAN_13, but got " + format);
        }
        Map<EncodeHintType, Object> encodeHints = new EnumMap<>(EncodeHintType.class);
        if (hints != null) {
            for (Map.Entry<Object, Object> hint : hints.entrySet()) {
                if (hint.getKey() instanceof EncodeHintType) {
                    encodeHints.put((EncodeHintType) hint.getKey(), hint.getValue());
                }
            }
        }
        return new b(new EAN13Writer().encode(contents, BarcodeFormat.EAN_13, width, height, encodeHints));
    }
}
