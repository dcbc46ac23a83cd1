package consts;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Charsets of HTTP bodies; DEFAULT is the one HTTP assumes for text without a declared charset. */
public final class Charsets {
    public static final Charset DEFAULT = StandardCharsets.ISO_8859_1;
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
    public static final Charset ASCII = StandardCharsets.US_ASCII;

    private Charsets() {
    }
}
