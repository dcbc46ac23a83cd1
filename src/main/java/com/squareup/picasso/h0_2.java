/*
 * Holds one immutable record of image cache statistics: the constructor copies each of its
 * fourteen arguments into a public final field of the same name, and nothing is computed or
 * checked here.
 */
package com.squareup.picasso;

/**
 * A snapshot of the image cache statistics: cache sizes, hits and misses, decoded and transformed
 * sizes with their averages, and when it was taken.
 */
public final class h0_2 {
  public final int maxSize;
  public final int size;
  public final long cacheHits;
  public final long cacheMisses;
  public final long totalDownloadSize;
  public final long totalOriginalBitmapSize;
  public final long totalTransformedBitmapSize;
  /**
   * The averages are taken as given and nothing here ties them to the totals and counts, so
   * whoever builds the record decides what an average is when a count is zero.
   */
  public final long averageDownloadSize;
  public final long averageOriginalBitmapSize;
  public final long averageTransformedBitmapSize;
  public final int downloadCount;
  public final int originalBitmapCount;
  public final int transformedBitmapCount;
  public final long timeStamp;

  /**
   * Arguments are positional and eight longs in a row run from cacheHits to
   * averageTransformedBitmapSize, so swapping two of them still compiles; keep call sites in
   * exactly this order.
   */
  public h0_2(int maxSize, int size, long cacheHits, long cacheMisses, long totalDownloadSize,
      long totalOriginalBitmapSize, long totalTransformedBitmapSize, long averageDownloadSize,
      long averageOriginalBitmapSize, long averageTransformedBitmapSize, int downloadCount,
      int originalBitmapCount, int transformedBitmapCount, long timeStamp) {
    this.maxSize = maxSize;
    this.size = size;
    this.cacheHits = cacheHits;
    this.cacheMisses = cacheMisses;
    this.totalDownloadSize = totalDownloadSize;
    this.totalOriginalBitmapSize = totalOriginalBitmapSize;
    this.totalTransformedBitmapSize = totalTransformedBitmapSize;
    this.averageDownloadSize = averageDownloadSize;
    this.averageOriginalBitmapSize = averageOriginalBitmapSize;
    this.averageTransformedBitmapSize = averageTransformedBitmapSize;
    this.downloadCount = downloadCount;
    this.originalBitmapCount = originalBitmapCount;
    this.transformedBitmapCount = transformedBitmapCount;
    this.timeStamp = timeStamp;
  }
}
