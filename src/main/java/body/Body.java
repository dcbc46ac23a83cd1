package body;

import java.io.IOException;
import java.io.OutputStream;

/** A request body: its media type, its length (-1 when unknown) and how to write it. */
public abstract class Body {
    public abstract String contentType();

    public long contentLength() {
        return -1L;
    }

    public abstract void writeTo(OutputStream out) throws IOException;
}
