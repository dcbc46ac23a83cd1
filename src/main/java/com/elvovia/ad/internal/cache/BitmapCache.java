/*
 * Creates image views for ad resources and fills them through a callback: load builds a
 * CachedImageView, wraps it in a BitmapViewCallback and passes both to requestBitmap.
 */
package com.elvovia.ad.internal.cache;

import android.content.Context;
import android.graphics.Bitmap;

import com.elvovia.ad.internal.AdError;
import com.elvovia.ad.internal.ad.Resource;

public final class BitmapCache {

    /**
     * Receives either the loaded bitmap or an AdError for one bitmap request.
     */
    public interface Callback {
        void onBitmapLoaded(Bitmap b);
        void onError(AdError error);
    }

    /**
     * Returns the view right after issuing the request; its image is set only when the callback
     * receives a bitmap.
     */
    public final CachedImageView load(Context context, Resource ad) {
        CachedImageView civ = new CachedImageView(context, this, ad);

        BitmapViewCallback cb = new BitmapViewCallback(civ);
        civ.loader.requestBitmap(civ.ad, cb);

        return civ;
    }

    public final void requestBitmap(Resource ad, Callback cb) {
        throw null;
    }
}
