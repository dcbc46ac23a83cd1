package h0;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.j_2;

/** Makes the fetcher that reads an asset file of the app for the image loader. */
public interface a_2 {
    j_2 g(AssetManager assets, String path);
}
