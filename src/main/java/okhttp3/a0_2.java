package okhttp3;

import java.io.Closeable;
import java.io.IOException;

import io.DataSource;

/** The body of a response, read once from its source; closing it closes the source. */
public final class a0_2 implements Closeable {
    private final long contentLength;
    private final DataSource source;

    public a0_2(long contentLength, DataSource source) {
        this.contentLength = contentLength;
        this.source = source;
    }

    /** The length in bytes, or -1 when unknown. */
    public long c() {
        return contentLength;
    }

    /** The body's source as read from the wire; buffer() gives it buffered. */
    public interface Source {
        DataSource buffer();
    }

    public Source e() {
        return () -> source;
    }

    @Override
    public void close() {
        try {
            source.close();
        } catch (IOException ignored) {
        }
    }
}
