/*
 * Names the gzip encoding and wraps each output stream so that the message bytes written through
 * it are gzip-compressed.
 */
package app.encoding;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

/** The gzip message encoding. */
public final class TouchListener implements Compressor {
    @Override
    public String getMessageEncoding() {
        return "gzip";
    }

    @Override
    public OutputStream compress(OutputStream out) throws IOException {
        // The caller must finish or close the returned stream, or the gzip trailer is never
        // written.
        return new GZIPOutputStream(out);
    }
}
