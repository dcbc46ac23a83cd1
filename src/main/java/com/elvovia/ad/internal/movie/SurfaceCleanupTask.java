/*
 * Runnable that tears down a surface. It first tells the callbacks the surface is destroyed and
 * then releases the Surface and its SurfaceTexture, in that order.
 */
package com.elvovia.ad.internal.movie;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class SurfaceCleanupTask implements Runnable {
   public SurfaceCleanupTask(MovieSurfaceView.SurfaceCallbacks s, Surface surface, SurfaceTexture texture) {
      this.surfaceCallback = s;
      this.surface = surface;
      this.texture = texture;
   }

   @Override
   public void run() {
      // Notifying first lets a callback such as MoviePlayer move into a REQUESTING_SURFACE state
      // before the surface it used is released.
      this.surfaceCallback.onSurfaceDestroyed();
      // All three constructor arguments must be non-null, or run throws partway through, after
      // earlier steps have already taken effect.
      this.surface.release();
      this.texture.release();
   }

   public final MovieSurfaceView.SurfaceCallbacks surfaceCallback;
   public final Surface surface;
   public final SurfaceTexture texture;
}
