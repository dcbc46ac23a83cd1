package app.framing;

import java.io.IOException;

/**
 * A frame writer whose written frames can be pushed out to the connection in one go.
 */
public interface FlushableSink {
    void flush() throws IOException;
}
