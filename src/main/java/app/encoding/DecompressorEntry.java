/*
 * Pairs a Compressor with a flag telling whether its encoding is advertised; a null compressor is
 * rejected at construction.
 */
package app.encoding;

import com.google.common.base.Preconditions;

public final class DecompressorEntry {
  public final Compressor decompressor;
  public final boolean advertised;

  public DecompressorEntry(Compressor decompressor, boolean advertised) {
    Preconditions.checkNotNull(decompressor, "decompressor");
    this.decompressor = decompressor;
    this.advertised = advertised;
  }
}
