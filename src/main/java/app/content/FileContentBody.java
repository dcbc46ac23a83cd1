/*
 * Streams a file's bytes as a binary body, reading the file fresh on each write. The name comes
 * from the file at construction. The length comes from the file each time it is asked, so it
 * tracks later changes to the file.
 */
package app.content;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import mime.MimeType;

import app.util.ImageLoader;

public final class FileContentBody extends AbstractContentBody {
    public final File file;
    public final String fileName;

    public FileContentBody(final File file) {
        super(MimeType.BINARY);
        // A null file fails here with a NullPointerException, before any field is set.
        final String name = file.getName();
        this.file = file;
        this.fileName = name;
    }

    public final String getTransferEncoding() {
        return "binary";
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final long getContentLength() {
        // File.length returns 0 for a missing file, but writeTo would then fail to open it.
        return this.file.length();
    }

    public final void writeTo(final OutputStream outputStream) {
        try {
            ImageLoader.checkNotNull(outputStream, "Output stream");
            final FileInputStream fileInputStream = new FileInputStream(this.file);
            try {
                // Copies in 4096-byte chunks. A 10000-byte file takes writes of 4096, 4096 and
                // 1808.
                final byte[] array = new byte[4096];
                int read;
                while ((read = fileInputStream.read(array)) != -1) {
                    outputStream.write(array, 0, read);
                }
                outputStream.flush();
            }
            finally {
                // Runs even when a write fails. The caller's output stream is flushed but never
                // closed here.
                fileInputStream.close();
            }
        }
        catch (IOException ex) {
            throw rethrowUnchecked(ex);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the compiler accepts it. The
        // erased cast lets the original IOException escape unwrapped, and the caller's throw is
        // never reached.
        throw (T) thrown;
    }
}
