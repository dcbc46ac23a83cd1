package com.google.android.gms.internal.ads;

import android.graphics.Bitmap;

import com.squareup.picasso.Cache;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The image memory cache: bitmaps by key, least recently used dropped first once their bytes
 * pass the maximum. The image dispatcher updates the counters itself when it stores a result.
 */
public final class o_2 implements Cache {
    /** Maximum size in bytes. */
    public final int a;
    /** Current size in bytes. */
    public int b;
    /** Number of stores. */
    public int c;
    /** Number of hits and misses, and of bitmaps dropped. */
    public int d;
    public int e;
    public int f;
    public final LinkedHashMap<String, Bitmap> g = new LinkedHashMap<>(0, 0.75f, true);

    public o_2(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Max size must be positive.");
        }
        this.a = maxSize;
    }

    public final synchronized int b() {
        return b;
    }

    /** Drops the least recently used bitmaps until the size is at most the given bytes. */
    public final void c(int maxSize) {
        synchronized (this) {
            Iterator<Map.Entry<String, Bitmap>> iterator = g.entrySet().iterator();
            while (b > maxSize && iterator.hasNext()) {
                Bitmap bitmap = iterator.next().getValue();
                iterator.remove();
                b -= bitmap.getAllocationByteCount();
                f++;
            }
        }
    }

    @Override
    public final Bitmap get(String key) {
        synchronized (this) {
            Bitmap bitmap = g.get(key);
            if (bitmap != null) {
                d++;
            } else {
                e++;
            }
            return bitmap;
        }
    }

    @Override
    public final void set(String key, Bitmap bitmap) {
        if (key == null || bitmap == null) {
            throw new NullPointerException("key == null || bitmap == null");
        }
        synchronized (this) {
            c++;
            b += bitmap.getAllocationByteCount();
            Bitmap previous = g.put(key, bitmap);
            if (previous != null) {
                b -= previous.getAllocationByteCount();
            }
        }
        c(a);
    }

    @Override
    public final int size() {
        return b();
    }

    @Override
    public final int maxSize() {
        return a;
    }

    @Override
    public final void clear() {
        c(-1);
    }

    @Override
    public final void clearKeyUri(String uri) {
        synchronized (this) {
            Iterator<Map.Entry<String, Bitmap>> iterator = g.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Bitmap> entry = iterator.next();
                String key = entry.getKey();
                int newline = key.indexOf('\n');
                if (newline == uri.length() && key.startsWith(uri)) {
                    iterator.remove();
                    b -= entry.getValue().getAllocationByteCount();
                }
            }
        }
    }
}
