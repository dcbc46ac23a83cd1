/*
 * Holds a text body as bytes encoded once in the constructor. Length and output therefore always
 * match the same array. The charset is the one held by the built text/plain content type, or
 * Charsets.DEFAULT when that is null. Every write replays the stored bytes in 4096-byte chunks and
 * flushes, leaving the stream open.
 */
package app.content;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import consts.Charsets;

import mime.MimeType;

import app.util.ImageLoader;

public final class TextContentBody extends AbstractContentBody {
    public final byte[] bytes;

    public TextContentBody(final String s, final Charset charset) {
        super(MimeType.of("text/plain", charset));
        ImageLoader.checkNotNull(s, "Text");
        // Reads the charset back from the content type rather than the parameter, so the type and
        // the encoding agree.
        final Charset declared = this.contentType.charset;
        Object encoding;
        if (declared != null) {
            encoding = declared;
        }
        else {
            encoding = Charsets.DEFAULT;
        }
        final String name = ((Charset)encoding).name();
        try {
            // Encoding happens eagerly. In UTF-8, "é" becomes 2 bytes, so the content length is 2
            // while the string length is 1.
            this.bytes = s.getBytes(name);
        }
        catch (UnsupportedEncodingException ex) {
            // Turns the checked exception into the unchecked UnsupportedCharsetException, so the
            // constructor declares no throws.
            throw new UnsupportedCharsetException(name);
        }
    }

    public final String getTransferEncoding() {
        return "8bit";
    }

    public final String getFileName() {
        // Text bodies report no file name.
        return null;
    }

    public final long getContentLength() {
        return this.bytes.length;
    }

    public final void writeTo(final OutputStream outputStream) {
        try {
            ImageLoader.checkNotNull(outputStream, "Output stream");
            final InputStream inputStream = new ByteArrayInputStream(this.bytes);
            final byte[] array = new byte[4096];
            int read;
            // Reading a byte array never fails, so any IOException comes from the output stream.
            while ((read = inputStream.read(array)) != -1) {
                outputStream.write(array, 0, read);
            }
            outputStream.flush();
        }
        catch (IOException ex) {
            // Rethrows the IOException itself without wrapping, through the erased cast below.
            throw rethrowUnchecked(ex);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
