/*
 * Abstract contract: look up an ImageRequest by name, report advertisement and priority.
 */
package app.encoding;

public abstract class DecompressorProvider {
  public abstract ImageRequest lookupDecompressor(String name);

  public abstract boolean isAdvertised();

  public abstract int getPriority();
}
