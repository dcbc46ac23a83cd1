package app.transport;

import java.io.IOException;

import app.framing.FlushableSink;
import app.io.Buffer2;

/**
 * Writes the data frames of a connection.
 */
public interface ConnectionSettings extends FlushableSink {

    /** The largest payload one data frame may carry. */
    int maxDataLength();

    /** Writes byteCount bytes from the head of source as one data frame of the stream. */
    void data(boolean endStream, int streamId, Buffer2 source, int byteCount) throws IOException;
}
