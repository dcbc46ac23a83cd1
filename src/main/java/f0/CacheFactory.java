package f0;

import com.bumptech.glide.load.Key;

import java.io.File;

import d0.CacheWriter;

/** A disk cache of loaded images: put writes a key's file once, get finds it again. */
public interface CacheFactory {
    File get(Key key);

    void put(Key key, CacheWriter writer);
}
