package com.squareup.picasso;

import android.graphics.Bitmap;

/**
 * What a request handler is asked to decode: the target size, whether the image is scaled to fit
 * inside it, and the preferred bitmap config.
 */
public final class d0_2 {
  public final int targetWidth;
  public final int targetHeight;
  /** Center inside: the larger sampling ratio is used so the whole image fits. */
  public final boolean j;
  /** Preferred bitmap config, or null for the decoder's default. */
  public final Bitmap.Config p;

  public d0_2(int targetWidth, int targetHeight, boolean centerInside, Bitmap.Config config) {
    this.targetWidth = targetWidth;
    this.targetHeight = targetHeight;
    this.j = centerInside;
    this.p = config;
  }

  /** Whether a target size is set, so only the bounds are decoded first. */
  public boolean a() {
    return targetWidth != 0 || targetHeight != 0;
  }
}
