/*
 * Contract for a body that reports its encoding, name and length, and writes itself.
 */
package app.content;

import java.io.OutputStream;

public interface ContentBody {
    String getTransferEncoding();

    String getFileName();

    long getContentLength();

    void writeTo(final OutputStream outputStream);
}
