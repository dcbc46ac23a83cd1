/*
 * Checks EventConverter's shared payloadCodec, where e turns a string into percent-coded ASCII
 * bytes and h turns them back, and the static isValidUtf8, which takes a start, an end and the
 * bytes.
 */
package app.events;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The converter's percent coding of values and its UTF-8 check. */
public class EventConverterTest {

    /**
     * Narrows each int to a byte, so bytes above 0x7F can be written as plain hex; 0xC3 becomes
     * the byte -61.
     */
    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (byte) values[i];
        }
        return result;
    }

    @Test
    public void percentCodingEscapesWhatIsNotPrintableAsciiAndDecodesItBack() {
        EventConverter codec = EventConverter.payloadCodec;
        // '%' becomes %25 and the space stays, while é becomes its two UTF-8 bytes C3 A9 and the
        // newline becomes %0A.
        byte[] encoded = codec.e("a%b \u00e9\n");
        assertEquals("a%25b %C3%A9%0A", new String(encoded, StandardCharsets.US_ASCII));
        assertEquals("a%b \u00e9\n", codec.h(encoded));
        assertArrayEquals("plain text is left as it is", "plain".getBytes(StandardCharsets.US_ASCII), codec.e("plain"));
    }

    @Test
    public void decodingKeepsAPercentThatStartsNoHexPair() {
        EventConverter codec = EventConverter.payloadCodec;
        // "%zz" has no hex pair, so it stays as is; %25 decodes to '%' and the "41" after it stays
        // text, so decoding does not reread its own output.
        assertEquals("100%zz %41", codec.h("100%zz %2541".getBytes(StandardCharsets.US_ASCII)));
        // A trailing '%' with nothing after it is kept.
        assertEquals("50%", codec.h("50%".getBytes(StandardCharsets.US_ASCII)));
    }

    @Test
    public void utf8CheckRejectsOverlongSurrogateTruncatedAndTooLargeForms() {
        // One character of each UTF-8 length: a, é, the euro sign and an emoji written as a
        // surrogate pair.
        byte[] valid = "a\u00e9\u20ac\ud83d\ude00".getBytes(StandardCharsets.UTF_8);
        assertTrue(EventConverter.isValidUtf8(0, valid.length, valid));
        assertFalse("overlong two-byte form", EventConverter.isValidUtf8(0, 2, bytes(0xC0, 0x80)));
        assertFalse("surrogate", EventConverter.isValidUtf8(0, 3, bytes(0xED, 0xA0, 0x80)));
        assertFalse("truncated three-byte form", EventConverter.isValidUtf8(0, 2, bytes(0xE2, 0x82)));
        assertFalse("truncated two-byte form", EventConverter.isValidUtf8(0, 2, bytes(0x61, 0xC3)));
        assertFalse("past U+10FFFF", EventConverter.isValidUtf8(0, 4, bytes(0xF4, 0x90, 0x80, 0x80)));
        // The end index is exclusive: only bytes 1 and 2, C3 A9, are read, so the 0xFF bytes
        // around them are never seen.
        assertTrue("only the given range is read", EventConverter.isValidUtf8(1, 3, bytes(0xFF, 0xC3, 0xA9, 0xFF)));
    }
}
