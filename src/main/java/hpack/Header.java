/*
 * Holds a header as two byte chunks; the String constructor encodes name and value as UTF-8, and
 * toString decodes both back, joined by ": ".
 */
package hpack;

import buffer.ByteChunk;

/** One HTTP/2 header: a name and its value. */
public final class Header {
    public final ByteChunk name;
    public final ByteChunk value;

    public Header(ByteChunk name, ByteChunk value) {
        this.name = name;
        this.value = value;
    }

    public Header(String name, String value) {
        this(ByteChunk.encodeUtf8(name), ByteChunk.encodeUtf8(value));
    }

    @Override
    public String toString() {
        return name.utf8() + ": " + value.utf8();
    }
}
