package h5;

import com.google.common.io.BaseEncoding;

/** A text encoding of bytes; d is base64, done by the library's encoding. */
public final class d {
    public static final d d = new d(BaseEncoding.base64());

    private final BaseEncoding encoding;

    private d(BaseEncoding encoding) {
        this.encoding = encoding;
    }

    public String c(byte[] bytes) {
        return encoding.encode(bytes);
    }
}
