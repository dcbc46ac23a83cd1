package app.frames;

import java.io.IOException;

import app.core.StatusLine;
import app.io.ByteReader;

/**
 * Lets through only the compressed bytes of the header block being read: the block's remaining
 * length is the owner's code, counted down as bytes are read, and the end of it reads as -1.
 */
public final class LimitedReader implements ByteReader {
    private final StatusLine owner;
    private final ByteReader source;

    public LimitedReader(StatusLine owner, ByteReader source, int unused) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (owner.code == 0) {
            return -1;
        }
        int n = source.read(b, off, Math.min(len, owner.code));
        if (n == -1) {
            return -1;
        }
        owner.code -= n;
        return n;
    }
}
