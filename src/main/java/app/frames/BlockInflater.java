/*
 * Builds the preset zlib dictionary once, when the class loads, from NAMES and TAIL. inflate then
 * supplies that dictionary the first time the stream needs it, so callers can use this class as an
 * ordinary Inflater. The dictionary has to match the compressing side byte for byte. Changing the
 * order, spelling or content of NAMES or TAIL would make every header block fail to inflate.
 */
package app.frames;

import java.nio.charset.StandardCharsets;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Inflates SPDY/3 header blocks. Their zlib stream is primed with the protocol's fixed dictionary
 * of common header names and values, which is set the first time the stream asks for it.
 */
public final class BlockInflater extends Inflater {
    /**
     * buildDictionary writes these in array order, each one with its length in front, so their
     * order is part of the dictionary's bytes.
     */
    private static final String[] NAMES = {"options", "head", "post", "put", "delete", "trace",
            "accept", "accept-charset", "accept-encoding", "accept-language", "accept-ranges", "age",
            "allow", "authorization", "cache-control", "connection", "content-base",
            "content-encoding", "content-language", "content-length", "content-location",
            "content-md5", "content-range", "content-type", "date", "etag", "expect", "expires",
            "from", "host", "if-match", "if-modified-since", "if-none-match", "if-range",
            "if-unmodified-since", "last-modified", "location", "max-forwards", "pragma",
            "proxy-authenticate", "proxy-authorization", "range", "referer", "retry-after",
            "server", "te", "trailer", "transfer-encoding", "upgrade", "user-agent", "vary", "via",
            "warning", "www-authenticate", "method", "get", "status", "200 OK", "version",
            "HTTP/1.1", "url", "public", "set-cookie", "keep-alive", "origin"};
    private static final String TAIL = "100101201202205206300302303304305306307402405406407408409"
            + "410411412413414415416417502504505203 Non-Authoritative Information204 No Content"
            + "301 Moved Permanently400 Bad Request401 Unauthorized403 Forbidden404 Not Found"
            + "500 Internal Server Error501 Not Implemented503 Service UnavailableJan Feb Mar Apr"
            + " May Jun Jul Aug Sept Oct Nov Dec 00:00:00 Mon, Tue, Wed, Thu, Fri, Sat, Sun, GMT"
            + "chunked,text/html,image/png,image/jpg,image/gif,application/xml,"
            + "application/xhtml+xml,text/plain,text/javascript,publicprivatemax-age=gzip,deflate,"
            + "sdchcharset=utf-8charset=iso-8859-1,utf-,*,enq=0.";

    /** Each name with its four-byte length before it, then the tail as it is: 1423 bytes. */
    static final byte[] DICTIONARY = buildDictionary();

    private static byte[] buildDictionary() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(1423);
        for (String name : NAMES) {
            int length = name.length();
            // ByteArrayOutputStream.write(int) keeps only the low 8 bits, so these four calls
            // write the length big-endian. For example, "options" has length 7 and becomes
            // 0,0,0,7, followed by its 7 bytes.
            out.write(length >>> 24);
            out.write(length >>> 16);
            out.write(length >>> 8);
            out.write(length);
            // These strings are ASCII, so the character count used as the length is also the byte
            // count written.
            out.write(name.getBytes(StandardCharsets.US_ASCII), 0, length);
        }
        byte[] tail = TAIL.getBytes(StandardCharsets.US_ASCII);
        out.write(tail, 0, tail.length);
        return out.toByteArray();
    }

    @Override
    public int inflate(byte[] buffer, int offset, int count) throws DataFormatException {
        int result = super.inflate(buffer, offset, count);
        // When the zlib header asks for a preset dictionary, inflate returns 0 and needsDictionary
        // turns true. The dictionary is set and the same call is retried, so the caller gets data
        // instead of 0. A 0 for any other reason, such as needing more input, is passed back
        // unchanged.
        if (result == 0 && needsDictionary()) {
            setDictionary(DICTIONARY);
            result = super.inflate(buffer, offset, count);
        }
        return result;
    }
}
