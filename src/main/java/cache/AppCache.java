/*
 * Bitmaps live in a memory LRU and as files in an "images" folder under the app cache directory.
 * loadBitmap consults only the disk file and the network. Cancellation is a separate set that
 * callers query with shouldSkip. clear empties both tiers.
 */
package cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The app's image cache: bitmaps in memory (an eighth of the heap) and their files on disk, with
 * the main thread handler that delivers loaded images. A request that was cancelled is skipped.
 */
public class AppCache {
    public static AppCache instance;

    /** Bitmaps kept in memory by key, up to a size in kilobytes. */
    public static final class MemoryCache {
        private final LruCache<String, Bitmap> cache;

        MemoryCache(int maxKilobytes) {
            cache = new LruCache<String, Bitmap>(maxKilobytes) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    // Sizes are counted in kilobytes to match the limit passed in; a 1 MB bitmap
                    // counts as 1024.
                    return value.getByteCount() / 1024;
                }
            };
        }

        public void put(Bitmap bitmap, String key) {
            if (bitmap != null && key != null) {
                cache.put(key, bitmap);
            }
        }

        public Bitmap get(String key) {
            return cache.get(key);
        }

        public void clear() {
            cache.evictAll();
        }
    }

    /**
     * For example, a 256 MB maximum heap gives 262144 KB / 8 = 32768 KB of bitmaps.
     */
    public final MemoryCache memoryCache = new MemoryCache((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final File directory;
    /**
     * Weak keys let a cancelled request drop out once nothing else holds it. The synchronized
     * wrapper lets loader threads and callers share the set.
     */
    private final Set<Object> cancelled = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public AppCache(Context context) {
        directory = new File(context.getCacheDir(), "images");
        directory.mkdirs();
    }

    public void cancel(Object request) {
        cancelled.add(request);
    }

    public boolean shouldSkip(Object request) {
        return cancelled.contains(request);
    }

    private File fileFor(String url, String suffix) {
        // The file name is the hex hash code of url plus suffix, so the same image at another
        // suffix gets its own file.
        return new File(directory, Integer.toHexString((url + suffix).hashCode()));
    }

    /** The image of url, from the disk cache or else downloaded into it; null when it can't be had. */
    public Bitmap loadBitmap(String url, String suffix, Object request) {
        // String.valueOf turns a null suffix into "null", so it still yields a file name.
        File file = fileFor(url, String.valueOf(suffix));
        // A file that fails to decode gives null here and falls through to a fresh download over
        // it.
        Bitmap cached = file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
        if (cached != null) {
            return cached;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setInstanceFollowRedirects(true);
            // Both streams are closed before the file is decoded, so the bytes are flushed to disk
            // first.
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                connection.disconnect();
            }
            // decodeFile gives null when the downloaded bytes are not an image.
            return BitmapFactory.decodeFile(file.getPath());
        } catch (IOException e) {
            // Removing the file keeps a half-written download from being decoded on the next call.
            file.delete();
            return null;
        }
    }

    public void clear() {
        memoryCache.clear();
        // listFiles returns null when the folder is missing or unreadable.
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
