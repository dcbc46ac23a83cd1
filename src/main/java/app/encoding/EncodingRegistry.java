/*
 * Builds immutable registries of compressors keyed by message encoding, where each new registry is
 * a copy of an existing one with one compressor added or replaced. The copying constructor also
 * precomputes the advertised encodings, joined into one text and stored as US-ASCII bytes. The
 * static default registry is built in two steps from an empty one: a TouchListener is added as
 * advertised, then ApiRequest.INSTANCE is added as not advertised.
 */
package app.encoding;

import com.google.common.base.Preconditions;

import com.android.billingclient.api.i_2;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class EncodingRegistry {
  public static final EncodingRegistry defaultRegistry;
  public static final i_2 commaJoiner =
      new i_2(String.valueOf(','));
  public final Map entries;
  public final byte[] advertisedEncodings;

  public EncodingRegistry(Compressor compressor, boolean advertised, EncodingRegistry current) {
    String messageEncoding = compressor.getMessageEncoding();
    // Commas are banned because advertised names are joined with a comma, so a comma inside a name
    // would split it in the joined list.
    Preconditions.checkArgument(!messageEncoding.contains(","), "Comma is currently not allowed in message encoding");
    // Size hint for the new map: one more than the current size unless this encoding is already
    // present; for example, 2 entries plus a new name gives 3.
    int newSize = current.entries.size() + (current.entries.containsKey(compressor.getMessageEncoding()) ? 0 : 1);
    Map tmpEntries = new LinkedHashMap(newSize);
    Iterator entryIterator = current.entries.values().iterator();

    while(entryIterator.hasNext()) {
      DecompressorEntry entry = (DecompressorEntry)entryIterator.next();
      String encoding = entry.decompressor.getMessageEncoding();
      // The entry with the same encoding is skipped so the new compressor replaces it; because it
      // is put afterwards, a replaced encoding moves to the end of the insertion order.
      if (!encoding.equals(messageEncoding)) {
        tmpEntries.put(encoding, new DecompressorEntry(entry.decompressor, entry.advertised));
      }
    }

    tmpEntries.put(messageEncoding, new DecompressorEntry(compressor, advertised));
    this.entries = Collections.unmodifiableMap(tmpEntries);
    // A HashSet is used here, so the order of names in the joined bytes need not follow the map's
    // insertion order.
    Set advertisedEncodings = new HashSet(this.entries.size());
    Iterator entrySetIterator = this.entries.entrySet().iterator();

    while(entrySetIterator.hasNext()) {
      Map.Entry entry = (Map.Entry)entrySetIterator.next();
      if (((DecompressorEntry)entry.getValue()).advertised) {
        advertisedEncodings.add((String)entry.getKey());
      }
    }

    Iterator advertisedIterator = Collections.unmodifiableSet(advertisedEncodings).iterator();
    StringBuilder builder = new StringBuilder();
    commaJoiner.a(builder, advertisedIterator);
    this.advertisedEncodings = builder.toString().getBytes(Charset.forName("US-ASCII"));
  }

  /**
   * Empty registry with no entries and no advertised bytes; it is the starting point that the
   * copying constructor builds on.
   */
  public EncodingRegistry() {
    this.entries = new LinkedHashMap(0);
    this.advertisedEncodings = new byte[0];
  }

  static {
    // Each step copies the previous registry, so defaultRegistry ends with two entries unless both
    // compressors report the same encoding, in which case the second replaces the first.
    EncodingRegistry emptyRegistry = new EncodingRegistry();
    TouchListener touchListener = new TouchListener();
    EncodingRegistry advertisedRegistry = new EncodingRegistry(touchListener, true, emptyRegistry);
    defaultRegistry = new EncodingRegistry(ApiRequest.INSTANCE, false, advertisedRegistry);
  }
}
