package app.cache;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Reads lines ended by LF, with an optional CR before it, from a stream in the one supported charset.
 */
public final class LineReader implements Closeable {
    /**
     * Only IoUtil.CHARSET is accepted, so decoding by name below cannot fail. A null charset
     * throws NullPointerException.
     */
    public LineReader(FileInputStream fileInputStream, Charset charset) {
        if (charset == null) throw null;
        if (!charset.equals(IoUtil.CHARSET)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.stream = fileInputStream;
        this.charset = charset;
        this.buffer = new byte[8192];
    }

    /**
     * Returns the next line in the stream.
     *
     * @return the next line in the stream, without its line terminator
     * @throws IOException for underlying {@code InputStream} errors, when the
     *     reader is closed and for unterminated line at end of input
     */
    public final String readLine() throws IOException {
        InputStream inputStream = this.stream;
        // Locks on the stream, as close does, so a close cannot null the buffer mid-read.
        synchronized (inputStream) {
            if (this.buffer == null) throw new IOException("LineReader is closed");
            int read;
            if (this.position >= this.limit) {
                int length = this.buffer.length;
                read = this.stream.read(this.buffer, 0, length);
                // End of input before any byte of a new line is reported as EOFException, not
                // null.
                if (read == -1) {
                    throw new EOFException();
                }
                this.position = 0;
                this.limit = read;
            }
            int i = this.position;
            while (i != this.limit) {
                if (this.buffer[i] != 10) {
                    ++i;
                    continue;
                }
                int end;
                // A CR is stripped here only when it lies in this fill after the line start. A CR
                // left at the end of the previous fill is handled by LineBuffer.
                if (i != this.position && this.buffer[i - 1] == 13) {
                    end = i - 1;
                } else {
                    end = i;
                }
                String line = new String(this.buffer, this.position, end - this.position, this.charset.name());
                this.position = i + 1;
                return line;
            }
            // No LF is left in the buffer, so the rest is copied out. The 80 extra bytes give room
            // for the continuation.
            LineBuffer out = new LineBuffer(this, this.limit - this.position + 80);
            do {
                out.write(this.buffer, this.position, this.limit - this.position);
                // The buffer is marked empty before reading, so after an exception the next call
                // refills instead of returning these bytes again.
                this.limit = -1;
                byte[] bytes = this.buffer;
                int length = bytes.length;
                read = this.stream.read(bytes, 0, length);
                // A line without a terminating LF at end of input is discarded and reported as
                // EOFException.
                if (read == -1) {
                    throw new EOFException();
                }
                this.position = 0;
                this.limit = read;
                for (i = 0; i != this.limit; ++i) {
                    if (this.buffer[i] != 10) {
                        continue;
                    }
                    int start = this.position;
                    if (start != i) {
                        out.write(this.buffer, start, i - start);
                    }
                    this.position = i + 1;
                    return out.toString();
                }
            } while (true);
        }
    }

    /**
     * Closes the reader by closing the underlying {@code InputStream} and
     * marking this reader as closed.
     *
     * @throws IOException for errors when closing the underlying
     *     {@code InputStream}
     */
    @Override
    public final void close() throws IOException {
        InputStream inputStream = this.stream;
        synchronized (inputStream) {
            // A null buffer marks the reader closed, so a second close does nothing.
            if (this.buffer != null) {
                this.buffer = null;
                this.stream.close();
            }
        }
    }

    public final InputStream stream;
    public final Charset charset;
    public byte[] buffer;
    public int position;
    public int limit;
}
