/*
 * Runnable that hands a stored Surface to SurfaceCallbacks.onSurfaceCreated, the same step
 * SurfaceSetTask performs.
 */
package com.elvovia.ad.internal.movie;

import android.view.Surface;

public final class SurfaceReleaseTask implements Runnable {
   public SurfaceReleaseTask(MovieSurfaceView.SurfaceCallbacks s, Surface surface) {
      this.surfaceCallback = s;
      this.surface = surface;
   }

   @Override
   public void run() {
      // The callback must be non-null; the surface is passed through unchanged.
      this.surfaceCallback.onSurfaceCreated(this.surface);
   }

   public final MovieSurfaceView.SurfaceCallbacks surfaceCallback;
   public final Surface surface;
}
