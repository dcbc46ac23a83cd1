/*
 * Callback bound to one CachedImageView: a loaded bitmap becomes that view's image, while an error
 * leaves the view unchanged.
 */
package com.elvovia.ad.internal.cache;

import android.graphics.Bitmap;

import com.elvovia.ad.internal.AdError;

public final class BitmapViewCallback implements BitmapCache.Callback {

    public final CachedImageView view;

    public BitmapViewCallback(CachedImageView view) {
        this.view = view;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        this.view.setImageBitmap(bitmap);
    }

    @Override
    public final void onError(AdError error) {}
}
