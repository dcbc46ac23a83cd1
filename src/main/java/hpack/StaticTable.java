/*
 * Gives the fixed header entries in table order, and a lookup from a header name to where that
 * name first appears, built once when the class loads. The lookup is filled only from ENTRIES, so
 * an encoder can find a name's position without scanning the 61 entries.
 */
package hpack;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import buffer.ByteChunk;

/** The HPACK static table (RFC 7541, appendix A), and the index of each name's first entry. */
public final class StaticTable {
    /**
     * The order must match the standard's table exactly. RFC 7541 numbers these entries from 1, so
     * array index i is table index i + 1: ":status" "200" sits at 7 here and at 8 on the wire.
     */
    public static final Header[] ENTRIES = {
        new Header(":authority", ""), new Header(":method", "GET"), new Header(":method", "POST"),
        new Header(":path", "/"), new Header(":path", "/index.html"), new Header(":scheme", "http"),
        new Header(":scheme", "https"), new Header(":status", "200"), new Header(":status", "204"),
        new Header(":status", "206"), new Header(":status", "304"), new Header(":status", "400"),
        new Header(":status", "404"), new Header(":status", "500"), new Header("accept-charset", ""),
        new Header("accept-encoding", "gzip, deflate"), new Header("accept-language", ""),
        new Header("accept-ranges", ""), new Header("accept", ""), new Header("access-control-allow-origin", ""),
        new Header("age", ""), new Header("allow", ""), new Header("authorization", ""),
        new Header("cache-control", ""), new Header("content-disposition", ""), new Header("content-encoding", ""),
        new Header("content-language", ""), new Header("content-length", ""), new Header("content-location", ""),
        new Header("content-range", ""), new Header("content-type", ""), new Header("cookie", ""),
        new Header("date", ""), new Header("etag", ""), new Header("expect", ""), new Header("expires", ""),
        new Header("from", ""), new Header("host", ""), new Header("if-match", ""),
        new Header("if-modified-since", ""), new Header("if-none-match", ""), new Header("if-range", ""),
        new Header("if-unmodified-since", ""), new Header("last-modified", ""), new Header("link", ""),
        new Header("location", ""), new Header("max-forwards", ""), new Header("proxy-authenticate", ""),
        new Header("proxy-authorization", ""), new Header("range", ""), new Header("referer", ""),
        new Header("refresh", ""), new Header("retry-after", ""), new Header("server", ""),
        new Header("set-cookie", ""), new Header("strict-transport-security", ""),
        new Header("transfer-encoding", ""), new Header("user-agent", ""), new Header("vary", ""),
        new Header("via", ""), new Header("www-authenticate", "")
    };

    /** Name to the zero-based index of its first entry. */
    public static final Map<ByteChunk, Integer> NAME_TO_INDEX;

    static {
        // A LinkedHashMap keeps the names in first-seen order, so the map iterates in table order.
        Map<ByteChunk, Integer> map = new LinkedHashMap<>();
        for (int i = 0; i < ENTRIES.length; i++) {
            // Only the first entry of a repeated name is kept. ":method" is at 1 and 2, so it maps
            // to 1, the entry whose value is GET.
            if (!map.containsKey(ENTRIES[i].name)) {
                map.put(ENTRIES[i].name, i);
            }
        }
        // Wrapped read-only, so callers sharing this static map cannot change it.
        NAME_TO_INDEX = Collections.unmodifiableMap(map);
    }

    private StaticTable() {
    }
}
