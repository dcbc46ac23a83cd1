package g5

import java.nio.charset.Charset

/** The charsets the encoders use: a is US-ASCII, c UTF-8. */
object h_2 {
    @JvmField
    val a: Charset = Charsets.US_ASCII

    @JvmField
    val b: Charset = Charsets.ISO_8859_1

    @JvmField
    val c: Charset = Charsets.UTF_8
}
