/*
 * ImageView that keeps the BitmapCache and Resource it was created with in final fields, so
 * BitmapCache.load can read both back from it when requesting its bitmap.
 */
package com.elvovia.ad.internal.cache;

import android.content.Context;
import android.widget.ImageView;

import com.elvovia.ad.internal.ad.Resource;

public final class CachedImageView extends ImageView {

    public final BitmapCache loader;
    public final Resource ad;

    public CachedImageView(
            Context context, BitmapCache loader, Resource resource) {
        super(context);

        this.loader = loader;
        this.ad = resource;
    }
}
