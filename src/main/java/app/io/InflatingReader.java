package app.io;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Reads the zlib-compressed bytes of its source as the plain bytes they stand for.
 */
public final class InflatingReader implements ByteReader {
    private final ByteReader source;
    private final Inflater inflater;
    private final byte[] input = new byte[8192];

    public InflatingReader(ByteReader source, Inflater inflater) {
        this.source = source;
        this.inflater = inflater;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        while (true) {
            if (!inflater.finished()) {
                drain();
            }
            try {
                int n = inflater.inflate(b, off, len);
                if (n > 0) {
                    return n;
                }
            } catch (DataFormatException e) {
                throw new IOException(e);
            }
            if (inflater.finished() || inflater.needsDictionary()) {
                return -1;
            }
        }
    }

    /** Hands the inflater more compressed input when it has used up what it had. */
    public void drain() throws IOException {
        if (!inflater.needsInput()) {
            return;
        }
        int n = source.read(input, 0, input.length);
        if (n == -1) {
            throw new EOFException("source exhausted prematurely");
        }
        inflater.setInput(input, 0, n);
    }
}
