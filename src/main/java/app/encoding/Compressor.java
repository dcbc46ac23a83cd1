package app.encoding;

import java.io.IOException;
import java.io.OutputStream;

/** A message encoding: its name, and the stream that writes a message in it. */
public interface Compressor {
    String getMessageEncoding();

    OutputStream compress(OutputStream out) throws IOException;
}
