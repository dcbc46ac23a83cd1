package app.frames;

import app.io.ByteBlock;

/**
 * One header of a header block: its name and value as raw bytes.
 */
public final class HeaderEntry {
    public final ByteBlock name;
    public final ByteBlock value;

    public HeaderEntry(ByteBlock name, ByteBlock value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return name.utf8() + ": " + value.utf8();
    }
}
