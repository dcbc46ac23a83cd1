/*
 * Listens to an Android TextureView's surface-texture lifecycle and holds the Surface and
 * SurfaceTexture fields used for movie rendering. The nested SurfaceCallbacks interface is how the
 * creation and loss of a surface are reported; MoviePlayer implements it, and the surface tasks
 * call it. Frame updates are ignored, while the other lifecycle hooks and releaseSurface end by
 * throwing.
 */
package com.elvovia.ad.internal.movie;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

public final class MovieSurfaceView implements TextureView.SurfaceTextureListener {

	public Surface mSurface;
	public SurfaceTexture surfaceTexture;

	/**
	 * Starts false at construction.
	 */
	public boolean mIsPrepare = false;
	public final void releaseSurface() {
		throw null;
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		try {
			throw null;
		} catch(Throwable t) {
			throw null;
		}
	}
	/**
	 * Android reads the boolean result to decide whether the TextureView releases the
	 * SurfaceTexture itself (true) or leaves that to the listener (false); here both branches
	 * throw before returning.
	 */
	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		try {
			throw null;
		} catch(Throwable t) {
			throw null;
		}
	}
	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
		throw null;
	}
	/**
	 * Called for each new frame; left empty, so per-frame updates do no work here.
	 */
	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
	}
	/**
	 * SurfaceSetTask and SurfaceReleaseTask deliver a new surface through onSurfaceCreated, and
	 * SurfaceCleanupTask reports its loss through onSurfaceDestroyed.
	 */
	public interface SurfaceCallbacks {

		void onSurfaceCreated(Surface surface);

		void onSurfaceDestroyed();
	}
}
