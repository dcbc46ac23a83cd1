/*
 * Prepares bitmap decoding for a request. c builds BitmapFactory options only when the request
 * wants bounds-only decoding or names a preferred config. a then fills in the sample size from the
 * source and target dimensions, and turns bounds-only mode back off. Subclasses supply b and e,
 * while d and f default to 0 and false.
 */
package com.squareup.picasso;

import android.graphics.BitmapFactory;
import android.net.NetworkInfo;

import app.dispatch.MessengerIpcClient;

public abstract class f0_2 {

  public static BitmapFactory.Options c(d0_2 data) {
    final boolean justBounds = data.a();
    final boolean hasConfig = data.p != null;
    // Returned as null when neither flag applies, so callers must check before handing it to a,
    // which writes into it.
    BitmapFactory.Options options = null;
    if (justBounds || hasConfig) {
      options = new BitmapFactory.Options();
      options.inJustDecodeBounds = justBounds;
      if (hasConfig) {
        options.inPreferredConfig = data.p;
      }
    }
    return options;
  }

  public static void a(int targetWidth, int targetHeight, int width, int height,
      BitmapFactory.Options options, d0_2 request) {
    // Only sample down when the source is larger than the target in some dimension.
    int sampleSize = 1;
    // When the source fits within the target, the sample size stays 1.
    if (height > targetHeight || width > targetWidth) {
      final int heightRatio;
      // A zero target dimension leaves only the other one to constrain, so a width of 400 with
      // targetWidth 100 gives 4.
      if (targetHeight == 0) {
        sampleSize = (int) Math.floor((float) width / (float) targetWidth);
      } else if (targetWidth == 0) {
        sampleSize = (int) Math.floor((float) height / (float) targetHeight);
      } else {
        heightRatio = (int) Math.floor((float) height / (float) targetHeight);
        final int widthRatio = (int) Math.floor((float) width / (float) targetWidth);
        // Example: 400x300 into 100x100 gives a widthRatio of 4 and a heightRatio of 3, so
        // request.j picks 4, otherwise 3.
        sampleSize = request.j ? Math.max(heightRatio, widthRatio) : Math.min(heightRatio, widthRatio);
      }
    }
    options.inSampleSize = sampleSize;
    // Cleared so that decoding with these options returns pixels, not just bounds.
    options.inJustDecodeBounds = false;
  }


  public abstract boolean b(d0_2 data);

  public abstract MessengerIpcClient e(d0_2 data);

  public int d() {
    return 0;
  }

  public boolean f(NetworkInfo info) {
    return false;
  }
}
