package app.cache;

import java.io.File;
import java.io.IOException;

/**
 * The image disk cache of DiskCacheWrapper: one file per key, kept within a size limit. Glide's
 * disk LRU cache does the work; this hands its entries on as DiskCacheWrapper snapshots and
 * AttributeStore editors.
 */
public final class DiskLruCache {
    public final com.bumptech.glide.disklrucache.DiskLruCache cache;

    private DiskLruCache(com.bumptech.glide.disklrucache.DiskLruCache cache) {
        this.cache = cache;
    }

    /** Opens or creates the cache in directory, holding at most maxSize bytes. */
    public static DiskLruCache open(File directory, long maxSize) throws IOException {
        return new DiskLruCache(com.bumptech.glide.disklrucache.DiskLruCache.open(directory, 1, 1, maxSize));
    }

    /**
     * The entry of key as a kind 0 snapshot, or null when there is none. Glide keeps the entry's
     * sequence number to itself, so the snapshot's is 0.
     */
    public DiskCacheWrapper get(String key) throws IOException {
        com.bumptech.glide.disklrucache.DiskLruCache.Value value = cache.get(key);
        if (value == null) {
            return null;
        }
        return new DiskCacheWrapper(this, key, 0L, new File[] { value.getFile(0) }, new long[] { value.getLength(0) });
    }

    /** An editor for key, or null while another edit of it is open. */
    public AttributeStore edit(String key) throws IOException {
        com.bumptech.glide.disklrucache.DiskLruCache.Editor editor = cache.edit(key);
        return editor == null ? null : new AttributeStore(this, editor);
    }

    /** Publishes the editor's file when success holds, else drops it. */
    public static void completeEdit(DiskLruCache cache, AttributeStore editor, boolean success) throws IOException {
        com.bumptech.glide.disklrucache.DiskLruCache.Editor edit = (com.bumptech.glide.disklrucache.DiskLruCache.Editor) editor.entry;
        if (success) {
            edit.commit();
        } else {
            edit.abort();
        }
    }
}
