/*
 * Frames messages into an in-memory buffer and writes them to the sink only on flush; once
 * setCompressor is called with a compressor, every later frame is compressed. writePayload reads
 * the whole message before framing, since the length goes ahead of the body. close flushes once
 * and then marks the framer closed.
 */
package transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.encoding.Compressor;

/**
 * Writes messages as frames: one flag byte (1 when compressed), a four byte length, then the
 * message. Frames are buffered until flush.
 */
public class Framer {
    private final OutputStream sink;
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private Compressor compressor;
    private boolean closed;

    public Framer(OutputStream sink) {
        this.sink = sink;
    }

    public void setCompressor(Compressor compressor) {
        this.compressor = compressor;
    }

    public boolean isClosed() {
        return closed;
    }

    public void writePayload(InputStream message) {
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int read;
            while ((read = message.read(chunk)) != -1) {
                body.write(chunk, 0, read);
            }
            byte[] bytes = body.toByteArray();
            boolean compressed = false;
            if (compressor != null) {
                ByteArrayOutputStream packed = new ByteArrayOutputStream();
                // Closing the compressing stream finishes it, so packed holds the complete
                // compressed bytes before their length is taken.
                try (OutputStream out = compressor.compress(packed)) {
                    out.write(bytes);
                }
                bytes = packed.toByteArray();
                compressed = true;
            }
            buffer.write(compressed ? 1 : 0);
            // The length goes big-endian, high byte first; ByteArrayOutputStream.write keeps only
            // the low eight bits, so 300 is written as 0, 0, 1, 44.
            buffer.write(bytes.length >>> 24);
            buffer.write(bytes.length >>> 16);
            buffer.write(bytes.length >>> 8);
            buffer.write(bytes.length);
            buffer.write(bytes);
        } catch (IOException e) {
            // I/O failures surface as unchecked exceptions, so callers don't declare IOException.
            throw new RuntimeException("Failed to frame message", e);
        }
    }

    public void flush() {
        try {
            buffer.writeTo(sink);
            // Reset after writing so that the next flush doesn't send the same frames again.
            buffer.reset();
            sink.flush();
        } catch (IOException e) {
            throw new RuntimeException("Failed to flush frames", e);
        }
    }

    public void close() {
        if (!closed) {
            flush();
            closed = true;
        }
    }
}
