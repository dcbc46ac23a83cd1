/*
 * Runnable that delivers a stored Surface to SurfaceCallbacks.onSurfaceCreated when run.
 */
package com.elvovia.ad.internal.movie;

import android.view.Surface;

public final class SurfaceSetTask implements Runnable {
   public SurfaceSetTask(MovieSurfaceView.SurfaceCallbacks s, Surface surface) {
      this.surfaceCallback = s;
      this.surface = surface;
   }

   @Override
   public void run() {
      // The callback must be non-null; the surface is passed through unchanged, so a null surface
      // reaches the callback as null.
      this.surfaceCallback.onSurfaceCreated(this.surface);
   }

   public final MovieSurfaceView.SurfaceCallbacks surfaceCallback;
   public final Surface surface;
}
