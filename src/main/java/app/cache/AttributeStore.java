package app.cache;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;

/**
 * Kind 0 is an open edit of a DiskLruCache entry: holder is the cache, entry the edit, committed
 * whether it was published. Kind 1 is the answer to a profile picture request: the request, the
 * error or the bitmap, and whether it came from the cache.
 */
public final class AttributeStore {
    public final int kind;
    public Object holder;
    public Object entry;
    public boolean committed;
    public Object request;
    public Exception error;
    public boolean isCachedRedirect;
    public Bitmap bitmap;

    public AttributeStore(DiskLruCache holder, Object entry) {
        this.kind = 0;
        this.holder = holder;
        this.entry = entry;
    }

    public AttributeStore(Object request, Exception error, boolean isCachedRedirect, Bitmap bitmap) {
        this.kind = 1;
        this.request = request;
        this.error = error;
        this.isCachedRedirect = isCachedRedirect;
        this.bitmap = bitmap;
    }

    /** The file the edit writes to. */
    public File getFile() throws IOException {
        return ((com.bumptech.glide.disklrucache.DiskLruCache.Editor) entry).getFile(0);
    }

    /** Drops the edit; the entry keeps its previous value. */
    public void abort() throws IOException {
        ((com.bumptech.glide.disklrucache.DiskLruCache.Editor) entry).abort();
    }
}
